// Stand-in for Minecraft's ServerPlayer: the held item.
package net.minecraft.server.level;

import net.minecraft.world.item.ItemStack;

public class ServerPlayer {
    public ItemStack mainHandItem = new ItemStack("air");

    public ItemStack m_21205_() { return mainHandItem; }
}
