// Stand-in for Minecraft's net.minecraft.entity.IEntityLivingData (not the game): data handed on between initial spawns.
package net.minecraft.entity;

public interface IEntityLivingData {
}
