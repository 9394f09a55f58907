// Stand-in for Minecraft's net.minecraft.entity.EntityCreature (not the game): a mob that walks.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
	public EntityCreature(World worldIn) {
		super(worldIn);
	}

	/** Forge: whether this mob counts as the given spawn type. */
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		return type == EnumCreatureType.CREATURE;
	}
}
