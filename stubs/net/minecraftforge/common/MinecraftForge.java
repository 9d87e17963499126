// Stand-in for Forge's MinecraftForge and its event bus type.
package net.minecraftforge.common;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        public final java.util.List<Object> listeners = new java.util.ArrayList<>();

        public void register(Object target) { listeners.add(target); }
    }
}
