// Stand-in for Minecraft's net.minecraft.entity.effect.EntityLightningBolt (not the game): a bolt that strikes the
// entities around it on its first tick (through EntityStruckByLightningEvent) and is gone after a few flashes.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class EntityLightningBolt extends Entity {
	private int lightningState;
	public long field_70264_a;
	private int boltLivingTime;
	private final boolean effectOnly;

	public EntityLightningBolt(World worldIn, double x, double y, double z, boolean effectOnlyIn) {
		super(worldIn);
		this.func_70012_b(x, y, z, 0.0F, 0.0F);
		this.lightningState = 2;
		this.field_70264_a = this.field_70146_Z.nextLong();
		this.boltLivingTime = this.field_70146_Z.nextInt(3) + 1;
		this.effectOnly = effectOnlyIn;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (this.lightningState == 2)
			this.field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187754_de, SoundCategory.WEATHER, 10000.0F, 0.8F);
		// Entities are struck only on the first tick here, whereas Minecraft strikes them on every
		// tick while lightningState is not negative and also sets blocks on fire, which this stub
		// never does.
		if (this.field_70173_aa == 1 && !this.field_70170_p.field_72995_K && !this.effectOnly) {
			AxisAlignedBB box = new AxisAlignedBB(field_70165_t - 3, field_70163_u - 3, field_70161_v - 3, field_70165_t + 3, field_70163_u + 9, field_70161_v + 3);
			for (Entity entity : this.field_70170_p.func_72839_b(this, box))
				if (!ForgeEventFactory.onEntityStruckByLightning(entity, this))
					entity.func_70077_a(this);
		}
		if (--this.lightningState < 0) {
			if (this.boltLivingTime == 0)
				this.func_70106_y();
			else {
				--this.boltLivingTime;
				this.lightningState = 1;
			}
		}
	}

	protected void func_70088_a() { }
	protected void func_70037_a(NBTTagCompound compound) { }
	protected void func_70014_b(NBTTagCompound compound) { }
}
