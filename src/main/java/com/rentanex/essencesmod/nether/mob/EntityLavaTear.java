/*
 * A projectile dropped by EntityLavaGhast.cry. On impact it ignores its own cryer, places lava
 * where it is if that block is air and the cryer is still present, records that spot in the
 * cryer's lavaAt, then explodes and removes itself.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesMisc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityLavaTear extends EntityThrowable{
	/**
	 * Set by EntityLavaGhast.cry; it stays null for tears made any other way.
	 */
	EntityLavaGhast cryer;
	public EntityLavaTear(World worldIn)
	    {
	      super(worldIn);
	    }
	public EntityLavaTear(World worldIn, EntityLivingBase throwerIn)
	    {
	      super(worldIn, throwerIn);
	    }
	    
	public EntityLavaTear(World worldIn, double x, double y, double z)
	    {
	      super(worldIn, x, y, z);
	    }
	protected void func_70184_a(RayTraceResult result)
	{
	    // A hit on its own cryer returns early, so the tear is neither removed nor exploded.
	    if ((result.field_72308_g != null) && result.field_72308_g.equals(cryer))
	    {
	      return;
	    }
	    // Lava is placed only while cryer is set and its field_70128_L flag is false.
	    if(cryer != null && !cryer.field_70128_L) {
		    // The block the tear is in turns to lava only if it is air, so lava never overwrites
		    // existing blocks.
		    if (this.func_130014_f_().func_180495_p(new BlockPos(this)).func_177230_c().equals(Blocks.field_150350_a))
		    {
		    	this.func_130014_f_().func_175656_a(new BlockPos(this), Blocks.field_150353_l.func_176223_P());
		    	cryer.lavaAt.add(new BlockPos(this));
		    }
	    }
	    
	    // The explosion strength is 24 + 8·dif. The filter spares only the cryer, and with a null
	    // cryer nothing is spared.
	    EssencesMisc.createEssencesExplosion(24 + this.func_130014_f_().func_175659_aa().func_151525_a() * 8, 1, this.func_130014_f_(), cryer, this.field_70165_t, this.field_70163_u, this.field_70161_v, false, false, (Entity entity) -> {return !entity.equals(this.cryer);});
	    
	    this.func_70106_y();
	}
}
