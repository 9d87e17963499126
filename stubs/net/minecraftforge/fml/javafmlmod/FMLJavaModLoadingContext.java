// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.MinecraftForge.EventBus;

public class FMLJavaModLoadingContext {
    /**
     * Own bus here; Forge gives the mod container's bus.
     */
    private final EventBus modEventBus = new EventBus();

    public EventBus getModEventBus() { return modEventBus; }
}
