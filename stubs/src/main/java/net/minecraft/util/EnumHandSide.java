// Stand-in for Minecraft's net.minecraft.util.EnumHandSide (not the game): left or right side of a body.
package net.minecraft.util;

public enum EnumHandSide {
    LEFT,
    RIGHT
}
