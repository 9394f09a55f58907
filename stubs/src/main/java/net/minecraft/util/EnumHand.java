// Stand-in for Minecraft's net.minecraft.util.EnumHand (not the game): main hand and off hand.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND,
    OFF_HAND
}
