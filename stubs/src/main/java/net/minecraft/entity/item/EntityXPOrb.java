// Stand-in for Minecraft's net.minecraft.entity.item.EntityXPOrb (not the game): an orb worth some experience.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
	public int field_70530_e;

	public EntityXPOrb(World worldIn, double x, double y, double z, int expValue) {
		super(worldIn);
		this.func_70107_b(x, y, z);
		this.field_70530_e = expValue;
	}

	/** Splits experience into orb sizes, largest first. */
	public static int func_70527_a(int expValue) {
		int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
		for (int size : sizes)
			if (expValue >= size)
				return size;
		return 1;
	}

	public int func_70526_d() { return field_70530_e; }

	protected void func_70088_a() { }
	protected void func_70037_a(NBTTagCompound compound) { }
	protected void func_70014_b(NBTTagCompound compound) { }
}
