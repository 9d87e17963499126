// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.server.level.*;

public class BlockState {
    private final float destroySpeed;

    public BlockState(float destroySpeed) { this.destroySpeed = destroySpeed; }
    /**
     * Fixed per state, while Minecraft's value depends on the player's tool.
     */
    public float m_60625_(ServerPlayer player, ServerLevel level, net.minecraft.core.BlockPos pos) { return destroySpeed; }
}
