// Stand-in for Minecraft's server mining: progress = speed * (ticks since start + 1).
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;

public class ServerPlayerGameMode {
    protected ServerLevel f_9244_;
    protected final ServerPlayer f_9245_;
    private boolean f_9249_;
    private BlockPos f_9251_;
    private int f_9250_, f_9252_, f_9256_;

    public ServerPlayerGameMode(ServerLevel level, ServerPlayer player) { f_9244_ = level; f_9245_ = player; }

    public void tick() {
        f_9252_++;
        if (f_9249_) f_9256_ = (int) (progress() * 10);
    }

    private float progress() { return f_9244_.m_8055_(f_9251_).m_60625_(f_9245_, f_9244_, f_9251_) * (f_9252_ - f_9250_ + 1); }

    public void handleBlockBreakAction(BlockPos pos, Action action, Direction face, int maxY, int sequence) {
        if (pos.y() >= maxY) return;
        if (action == Action.START_DESTROY_BLOCK) {
            f_9250_ = f_9252_;
            f_9251_ = pos;
        } else if (action == Action.STOP_DESTROY_BLOCK && f_9249_ && progress() >= 1.0f) {
            // Needs progress 1.0 and skips any pos check, unlike Minecraft, which breaks from 0.7
            // when pos matches.
            f_9244_.blocks.remove(f_9251_);
        }
        f_9249_ = action == Action.START_DESTROY_BLOCK;
    }
}
