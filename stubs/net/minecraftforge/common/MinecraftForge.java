// Stand-in for Forge's MinecraftForge and its event bus type.
package net.minecraftforge.common;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus extends java.util.ArrayList<Object> {
        /**
         * Only stores the target; Forge would subscribe its handlers.
         */
        public void register(Object target) { add(target); }
    }
}
