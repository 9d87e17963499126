// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(String item) {
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item.equals(b.item); }
}
