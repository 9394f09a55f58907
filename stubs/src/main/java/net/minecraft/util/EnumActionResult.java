// Stand-in for Minecraft's net.minecraft.util.EnumActionResult (not the game): outcome of a use action.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
