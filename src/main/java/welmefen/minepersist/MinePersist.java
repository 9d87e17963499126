/*
 * Declares the mod entry point under the id minepersist, exposes a shared logger, and registers
 * each constructed instance on the Forge event bus.
 */
package welmefen.minepersist;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MinePersist.MOD_ID)
public class MinePersist {
    public static final String MOD_ID = "minepersist";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MinePersist(FMLJavaModLoadingContext context) {
        context.getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
    }
}
