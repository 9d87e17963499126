/*
 * Boots the loader once, then checks through Main.mine what the woven mod does: it must sit on the
 * Forge bus, and after a 20-tick pause both sides resume to client progress 0.625 and a broken
 * block, while a 21-tick pause, another position or another state gives 0.0 and no break.
 */
package welmefen.minepersist;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class MinePersistTest {
    static { // before any mixin target loads
        net.minecraftforge.fml.loading.FMLLoader.boot();
    }

    @Test
    void loadingRegistersTheModOnTheEventBus() {
        assertTrue(MinecraftForge.EVENT_BUS.stream().anyMatch(MinePersist.class::isInstance));
    }

    @Test
    void bothSidesKeepProgressOnSwitchingItemAndWithin20Ticks() {
        // 0.625 is five of stone's 0.125 steps.
        assertEquals("client progress 0.625, server broke true", mine(20, POS, STONE));
    }

    @Test
    void bothSidesStartOverLaterOnAnotherOrAChangedBlock() {
        String over = "client progress 0.0, server broke false";
        assertEquals(over, mine(21, POS, STONE));
        assertEquals(over, mine(0, new BlockPos(1, 64, 0), STONE));
        // A new BlockState with stone's speed is still not equal to STONE, since BlockState keeps
        // Object equality, so identity alone sets it apart.
        assertEquals(over, mine(0, POS, new BlockState(0.125f)));
    }
}
