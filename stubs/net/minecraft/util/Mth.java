// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static float m_14036_(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static int m_14143_(float value) { return (int) Math.floor(value); }
}
