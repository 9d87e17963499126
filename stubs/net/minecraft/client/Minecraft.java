// Stand-in for Minecraft's client; its player and level take the server's types.
package net.minecraft.client;

import net.minecraft.server.level.*;

public class Minecraft {
    public ServerPlayer f_91074_ = new ServerPlayer();
    public ServerLevel f_91073_ = new ServerLevel();
}
