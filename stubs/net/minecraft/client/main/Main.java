// Stand-in for the game's launch: loads the mod and mines stone (8 ticks to break) on both sides.
package net.minecraft.client.main;

import static net.minecraft.core.Direction.UP;
import static net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Main {
    public static final BlockPos POS = new BlockPos(0, 64, 0);
    public static final BlockState STONE = new BlockState(0.125f);

    /**
     * Unlike the game's Main, this starts no client: it boots the loader and prints one mining
     * run.
     */
    public static void main(String[] args) {
        net.minecraftforge.fml.loading.FMLLoader.boot();
        System.out.println(mine(0, POS, STONE));
    }

    // Both sides mine POS (the client's first tick starts, its 6th switches item), stop; ticks later the server rejects a start on POS at maxY, and both mine pos, now of state.
    public static String mine(int ticks, BlockPos pos, BlockState state) {
        Minecraft minecraft = new Minecraft();
        ServerLevel level = minecraft.f_91073_;
        level.blocks.put(POS, STONE);
        MultiPlayerGameMode client = new MultiPlayerGameMode(minecraft);
        ServerPlayerGameMode server = new ServerPlayerGameMode(level, minecraft.f_91074_);
        server.handleBlockBreakAction(POS, START_DESTROY_BLOCK, UP, 320, 0);
        for (int i = 0; i < 7; i++) {
            if (i < 4) server.tick();
            if (i == 5) minecraft.f_91074_.mainHandItem = new ItemStack("pickaxe");
            client.continueDestroyBlock(POS, UP);
        }
        client.stopDestroyBlock();
        server.handleBlockBreakAction(POS, ABORT_DESTROY_BLOCK, UP, 320, 0);
        for (int i = 0; i < ticks; i++) server.tick();
        server.handleBlockBreakAction(POS, START_DESTROY_BLOCK, UP, 64, 0);
        level.gameTime = ticks;
        level.blocks.put(pos, state);
        client.startDestroyBlock(pos, UP);
        server.handleBlockBreakAction(pos, START_DESTROY_BLOCK, UP, 320, 0);
        for (int i = 0; i < 4; i++) server.tick();
        server.handleBlockBreakAction(pos, STOP_DESTROY_BLOCK, UP, 320, 0);
        return "client progress " + client.getDestroyProgress() + ", server broke " + (level.m_8055_(pos) == ServerLevel.AIR);
    }
}
