// Stand-in for Minecraft's net.minecraft.entity.item.EntityItem (not the game): a dropped stack that falls and despawns after its lifespan.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
	private ItemStack stack;
	private int age;
	public int lifespan = 6000;

	public EntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
		super(worldIn);
		this.func_70105_a(0.25F, 0.25F);
		this.func_70107_b(x, y, z);
		this.stack = stack;
		if (!stack.func_190926_b())
			this.lifespan = stack.func_77973_b().getEntityLifespan(stack, worldIn);
	}

	public ItemStack func_92059_d() { return stack; }

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		this.field_70181_x -= 0.04D;
		this.move(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		// Vertical speed is never damped here, unlike Minecraft, which also scales motionY by 0.98
		// each tick.
		this.field_70159_w *= 0.98D;
		this.field_70179_y *= 0.98D;
		if (++this.age >= this.lifespan)
			this.func_70106_y();
	}

	protected void func_70088_a() { }
	protected void func_70037_a(NBTTagCompound compound) { }
	protected void func_70014_b(NBTTagCompound compound) { }
}
