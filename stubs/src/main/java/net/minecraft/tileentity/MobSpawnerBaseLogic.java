// Stand-in for Minecraft's net.minecraft.tileentity.MobSpawnerBaseLogic (not the game): only the type of a mob spawner, named by LivingSpawnEvent.CheckSpawn (null for natural spawns).
package net.minecraft.tileentity;

public abstract class MobSpawnerBaseLogic {
}
