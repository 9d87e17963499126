/*
 * Carries server-side block-breaking progress across an abort or stop and a quick restart on the
 * same block. At the head of handleBlockBreakAction, an ABORT or STOP for the current target
 * stores a progress estimate with the tick. A START prepares a backdated start tick if the
 * snapshot matches the position, is at most MP_TTL_TICKS old and the block state is unchanged.
 * Later in the same call, the redirect puts that backdated tick into destroyProgressStart in place
 * of the original value once, then clears it.
 */
package welmefen.minepersist.mixin;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {
    @Unique
    private static final Logger MP_LOG = LogUtils.getLogger();
    @Unique
    private static final int MP_TTL_TICKS = 20;

    @Shadow protected ServerLevel f_9244_;
    @Shadow @Final protected ServerPlayer f_9245_;

    @Shadow private boolean f_9249_;
    @Shadow private int f_9250_;
    @Shadow private BlockPos f_9251_;
    @Shadow private int f_9252_;
    @Shadow private int f_9256_;

    @Unique
    private BlockPos mp_savedPos;
    @Unique
    private BlockState mp_savedState;
    @Unique
    private float mp_savedProgress;
    @Unique
    private int mp_savedAtTick = -999999;
    /**
     * Integer.MIN_VALUE means no pending override; any other value is consumed by the next write
     * to destroyProgressStart.
     */
    @Unique
    private int mp_overrideStartTick = Integer.MIN_VALUE;

    @Inject(method = "handleBlockBreakAction", at = @At("HEAD"))
    private void mp_onHandleBlockBreakAction(
            BlockPos pos,
            ServerboundPlayerActionPacket.Action action,
            Direction face,
            int maxY,
            int sequence,
            CallbackInfo ci
    ) {
        if (action == ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK
                || action == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK) {
            mp_captureProgressIfSameTarget(pos);
        } else if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
            mp_prepareRestore(pos);
        }
    }

    @Unique
    private void mp_captureProgressIfSameTarget(BlockPos pos) {
        if (!f_9249_) return;
        if (f_9251_ == null) return;
        if (!f_9251_.equals(pos)) return;

        // Progress is approximated from the last sent crack stage (0..9)
        float approx;
        // For example a stage of 4 gives 0.4, while the negative value -1 gives 0.
        if (f_9256_ < 0) approx = 0.0f;
        else approx = f_9256_ / 10.0f;
        approx = Mth.m_14036_(approx, 0.0f, 1.0f);

        mp_savedPos = pos.m_7949_();
        mp_savedState = f_9244_.m_8055_(pos);
        mp_savedProgress = approx;
        mp_savedAtTick = f_9252_;
    }

    @Unique
    private void mp_prepareRestore(BlockPos pos) {
        // Cleared on every START so an override prepared for an earlier attempt is never applied
        // to this one.
        mp_overrideStartTick = Integer.MIN_VALUE;
        if (mp_savedPos == null) return;
        if (!mp_savedPos.equals(pos)) return;

        int age = f_9252_ - mp_savedAtTick;
        if (age < 0 || age > MP_TTL_TICKS) return;

        var now = f_9244_.m_8055_(pos);
        if (!now.equals(mp_savedState)) return;

        float speedNow = now.m_60625_(f_9245_, f_9244_, pos);
        // A speed of zero or less would break the division below; returning leaves the start tick
        // as handleBlockBreakAction sets it.
        if (speedNow <= 0.0f) return;

        // Shift the start tick back so that the saved progress is already reached
        float elapsed = mp_savedProgress / speedNow - 1.0f;
        // Example: progress 0.4 at speed 0.05 gives 0.4 / 0.05 - 1 = 7, so the start is placed 7
        // ticks before f_9252_; a negative result is clamped to 0.
        int elapsedTicks = Math.max(0, Mth.m_14143_(elapsed));
        mp_overrideStartTick = f_9252_ - elapsedTicks;
        f_9256_ = -1;
    }

    @Redirect(
            method = "handleBlockBreakAction",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/server/level/ServerPlayerGameMode;destroyProgressStart:I",
                    opcode = org.objectweb.asm.Opcodes.PUTFIELD
            )
    )
    private void mp_redirectSetDestroyProgressStart(ServerPlayerGameMode self, int original) {
        // Each write to destroyProgressStart in handleBlockBreakAction passes through here; only
        // the first after a successful prepare takes the override, later ones keep the original
        // value.
        if (mp_overrideStartTick != Integer.MIN_VALUE) {
            f_9250_ = mp_overrideStartTick;
            mp_overrideStartTick = Integer.MIN_VALUE;
        } else {
            f_9250_ = original;
        }
    }
}
