// Stand-in for Forge's net.minecraftforge.fml.relauncher.Side (not Forge): the two sides of the game.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER
}
