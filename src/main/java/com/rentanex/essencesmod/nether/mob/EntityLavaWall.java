/*
 * An invulnerable, non-colliding living entity that slides at a fixed horizontal velocity, damages
 * each entity it touches once, and shrinks until it removes itself at age 400. Whoever spawns it
 * sets the public fields shooter, growX/growZ and moveX/moveZ; growX/growZ widen the hit box
 * sideways.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;

public class EntityLavaWall extends EntityLiving{
	/**
	 * UUIDs of entities already hit, so each one is damaged only once during the wall's life.
	 */
	private List<UUID> damagedEntities = new ArrayList<UUID>();
	public Entity shooter = null;
	public float growX = 0, growZ = 0;
	public double moveX = 0, moveZ = 0;
	
	static Logger logger = EssencesMod.getLogger();
	public EntityLavaWall(World worldIn)
	{
		super(worldIn);
	    this.func_70105_a(1, 20);
	    this.field_70145_X = true;
	    this.updateBlocked = false;
	}
	
	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
	    this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(3.0D);
	}
	
	public boolean func_189652_ae()
	{
		return true;
	}
	
	@Override
	public void func_70636_d() {
		this.func_70066_B();
		// Motion is rewritten from moveX/moveZ on every update, and the empty overrides of
		// func_70016_h and func_70024_g keep outside calls from changing it.
		this.field_70159_w = moveX;
		this.field_70181_x = 0;
		this.field_70179_y = moveZ;
		
		if (!this.func_130014_f_().field_72995_K) {
			List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_72314_b(growX, 0, growZ));
			for(Entity entity : entityList) {
				// Skips the shooter, any EntityInfernoBeast, anything already hit, and the friends
				// of an EntityInfernoBeast shooter.
				if(!entity.equals(shooter) && !(entity instanceof EntityInfernoBeast)  && !damagedEntities.contains(entity.func_110124_au()) && (!(shooter instanceof EntityInfernoBeast) || !((EntityInfernoBeast)shooter).isFriend(entity))) {
					// Deals 250 plus a random amount up to 125 + 150·dif, so dif 3 gives 250 to
					// 825.
					EssencesMisc.attack((float) (250 + Math.random() * (125 + 150 * this.func_130014_f_().func_175659_aa().func_151525_a())), entity, EssencesDamageSource.LAVA_WALL);
					damagedEntities.add(entity.func_110124_au());
				}
			}
		}
		
        if (this.field_70173_aa >= 400)
        {
            this.func_70106_y();
        }
        // The height shrinks by 0.05 per update from 20, reaching 0 at age 400, when the wall is
        // removed.
        this.func_70105_a(1, 20 - this.field_70173_aa * 0.05F);

        super.func_70636_d();
	}
	
  @Override
  public boolean func_70097_a(DamageSource source, float amount)
  {
	  return false;
  }
  
  @Override
  public void func_70606_j(float health)
  {
	  // Values of 2 or less are ignored, so health is never set that low through this method.
	  if(health > 2.0F) {
		  super.func_70606_j(health);
	  }
  }
  
  public void func_70016_h(double x, double y, double z)
  {
	  
  }
  @Override
  public void func_70024_g(double x, double y, double z) {}
  
}
