// Stand-in for Minecraft's ServerboundPlayerActionPacket.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
    /**
     * Minecraft's enum also has item drop, swap and use actions.
     */
    public enum Action { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK }
}
