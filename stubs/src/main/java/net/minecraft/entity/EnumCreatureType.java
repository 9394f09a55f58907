// Stand-in for Minecraft's net.minecraft.entity.EnumCreatureType (not the game): spawn categories.
package net.minecraft.entity;

public enum EnumCreatureType {
	MONSTER, CREATURE
}
