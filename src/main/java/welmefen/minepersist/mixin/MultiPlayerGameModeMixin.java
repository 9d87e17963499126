/*
 * Keeps a short-lived snapshot of client-side block-breaking progress and reapplies it when
 * breaking of the same block restarts. Snapshots are taken through mp_captureClientProgress at the
 * start of stopDestroyBlock, and at the start of sameDestroyTarget when the held stack no longer
 * matches f_105192_. At the end of startDestroyBlock the saved value goes back into f_105193_ only
 * if the position matches, the snapshot is at most MP_TTL_TICKS old and the block state there is
 * unchanged.
 */
package welmefen.minepersist.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
    /**
     * Snapshot lifetime in game ticks; an age of exactly 20 is still restored, 21 is not.
     */
    @Unique
    private static final int MP_TTL_TICKS = 20;

    @Shadow private Minecraft f_105189_;
    @Shadow private BlockPos f_105191_;
    @Shadow private ItemStack f_105192_;
    @Shadow private float f_105193_;
    @Shadow private float f_105194_;
    @Shadow private boolean f_105196_;

    @Unique
    private BlockPos mp_savedPos;
    @Unique
    private BlockState mp_savedState;
    @Unique
    private float mp_savedProgress;
    @Unique
    private int mp_savedAtTick = -999999;

    @Inject(method = "stopDestroyBlock", at = @At("HEAD"))
    private void mp_onStopDestroyBlock(CallbackInfo ci) {
        mp_captureClientProgress();
    }

    @Inject(method = "sameDestroyTarget", at = @At("HEAD"))
    private void mp_onSameDestroyTarget(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        if (!f_105196_) return;
        if (f_105191_ == null) return;
        if (!f_105191_.equals(pos)) return;

        if (f_105189_ == null || f_105189_.f_91074_ == null || f_105189_.f_91073_ == null) return;

        // Switching the held item resets progress, so save it first
        var current = f_105189_.f_91074_.m_21205_();
        if (!ItemStack.m_150942_(f_105192_, current)) {
            mp_captureClientProgress();
        }
    }

    @Inject(method = "startDestroyBlock", at = @At("TAIL"))
    private void mp_onStartDestroyBlock(BlockPos pos, Direction face, CallbackInfoReturnable<Boolean> cir) {
        if (f_105189_ == null || f_105189_.f_91073_ == null) return;
        if (mp_savedPos == null || !mp_savedPos.equals(pos)) return;

        // Game times beyond int range are treated as expired
        int age = (f_105189_.f_91073_.m_46467_() > Integer.MAX_VALUE)
                ? MP_TTL_TICKS + 1
                : (int) (f_105189_.f_91073_.m_46467_() - mp_savedAtTick);

        // Saved at tick 100 and restarted at 115 gives age 15 and restores; at 121 the age is 21
        // and nothing changes.
        if (age < 0 || age > MP_TTL_TICKS) return;

        var now = f_105189_.f_91073_.m_8055_(pos);
        // A different state at the position means the block changed, so the old progress no longer
        // applies.
        if (!now.equals(mp_savedState)) return;

        f_105193_ = mp_savedProgress;
        f_105194_ = 0.0f;
    }

    @Unique
    private void mp_captureClientProgress() {
        if (!f_105196_) return;
        if (f_105189_ == null || f_105189_.f_91073_ == null) return;
        if (f_105191_ == null) return;

        mp_savedPos = f_105191_.m_7949_();
        mp_savedState = f_105189_.f_91073_.m_8055_(f_105191_);
        // Clamped to 0..1 so a restore never writes progress outside that range.
        mp_savedProgress = Mth.m_14036_(f_105193_, 0.0f, 1.0f);
        mp_savedAtTick = (int) f_105189_.f_91073_.m_46467_();
    }
}
