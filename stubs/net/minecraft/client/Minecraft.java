// Stand-in for Minecraft's client; player and level of server types.
package net.minecraft.client;

import net.minecraft.server.level.*;

public class Minecraft {
    public ServerPlayer f_91074_ = new ServerPlayer();
    public ServerLevel f_91073_ = new ServerLevel();
}
