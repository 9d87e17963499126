// Stand-in for Minecraft's ServerLevel: block states and game time.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel {
    public static final BlockState AIR = new BlockState(0.0f);
    public final java.util.Map<BlockPos, BlockState> blocks = new java.util.HashMap<>();
    /**
     * Only changes when set; Minecraft's advances every tick.
     */
    public long gameTime;

    public long m_46467_() { return gameTime; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }
}
