// Stand-in for Minecraft's net.minecraft.entity.MultiPartEntityPart (not the game): a part of a larger entity.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

/**
 * Passes hits to its parent; this stub drops partName, which Minecraft stores.
 */
public class MultiPartEntityPart extends Entity {
	public final IEntityMultiPart field_70259_a;

	public MultiPartEntityPart(IEntityMultiPart parent, String partName, float width, float height) {
		super(parent.func_82194_d());
		this.field_70259_a = parent;
		this.func_70105_a(width, height);
	}

	protected void func_70088_a() { }
	protected void func_70037_a(NBTTagCompound compound) { }
	protected void func_70014_b(NBTTagCompound compound) { }

	public boolean func_70067_L() { return true; }

	public boolean func_70097_a(DamageSource source, float amount) {
		return !this.func_180431_b(source) && field_70259_a.func_70965_a(this, source, amount);
	}
}
