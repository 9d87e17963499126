// Stand-in for Minecraft's client mining: a mining tick adds the destroy speed.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    private Minecraft f_105189_;
    private BlockPos f_105191_;
    private ItemStack f_105192_;
    private float f_105193_, f_105194_;
    private boolean f_105196_;

    public MultiPlayerGameMode(Minecraft minecraft) { f_105189_ = minecraft; }

    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        f_105196_ = true;
        f_105191_ = pos;
        f_105192_ = f_105189_.f_91074_.m_21205_();
        f_105193_ = 0.0f;
        return true;
    }

    /**
     * Progress only grows here, unlike Minecraft, where reaching 1.0 breaks the block and resets
     * progress.
     */
    public void continueDestroyBlock(BlockPos pos, Direction face) {
        if (!sameDestroyTarget(pos)) startDestroyBlock(pos, face);
        else f_105193_ += f_105189_.f_91073_.m_8055_(pos).m_60625_(f_105189_.f_91074_, f_105189_.f_91073_, pos);
    }

    public void stopDestroyBlock() { f_105196_ = false; f_105193_ = 0.0f; }

    private boolean sameDestroyTarget(BlockPos pos) {
        return pos.equals(f_105191_) && ItemStack.m_150942_(f_105192_, f_105189_.f_91074_.m_21205_());
    }

    public float getDestroyProgress() { return f_105193_; }
}
