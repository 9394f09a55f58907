/*
 * Arrow entity with damageMultiplier 35 and two pierces left that remembers where it was created.
 * When func_184549_a runs with field_72995_K false, it draws witch particles along the straight
 * path from that start point, damages entities in the box between start and impact by their
 * distance from that path, then hits and knocks back entities within two blocks of the impact
 * before handing over to EssencesEntityArrow.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesEntityArrow;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.Logger;

public class EntityEnderArrow extends EssencesEntityArrow implements IProjectile {
   protected boolean field_70254_i;
   protected int field_184552_b;
   /** Whether the arrow can be picked up */
   public EntityArrow.PickupStatus field_70251_a;
   public int field_70249_b;
   double startX;
   double startY;
   double startZ;
   Logger logger = EssencesMod.getLogger();
    
   public EntityEnderArrow(World worldIn)
   {
      super(worldIn);
      damageMultiplier = 35;
      pierceThroughEntityLeft = 2;
      // Start coordinates are taken right after super, so they are wherever the chosen superclass
      // constructor left the arrow.
      this.startX = field_70165_t;
      this.startY = field_70163_u;
      this.startZ = field_70161_v;
   }

   public EntityEnderArrow(World worldIn, double x, double y, double z)
   {
      super(worldIn, x, y, z);
      damageMultiplier = 35;
      pierceThroughEntityLeft = 2;
      this.startX = field_70165_t;
      this.startY = field_70163_u;
      this.startZ = field_70161_v;
   }

   public EntityEnderArrow(World worldIn, EntityLivingBase shooter)
   {
      super(worldIn, shooter);
      damageMultiplier = 35;
      pierceThroughEntityLeft = 2;
      this.startX = field_70165_t;
      this.startY = field_70163_u;
      this.startZ = field_70161_v;
   }

   @Override
protected void func_184549_a(RayTraceResult raytraceResultIn) {
	   if (!func_130014_f_().field_72995_K) {
		   // With damageMultiplier 35, sqrt(35)*2 is about 11.83, so the inner radius is about
		   // 10.83 and the outer about 22.66.
		   float radiusInner = (float) (Math.sqrt(this.damageMultiplier) * 2 - 1);
		   float radiusOuter = (float) (radiusInner + Math.sqrt(this.damageMultiplier) * 2);
		   Vec3d vecTravel = new Vec3d(field_70165_t - startX, field_70163_u - startY, field_70161_v - startZ);
		   Vec3d vecStart = new Vec3d(startX, startY, startZ);

		   //Visuals
		   WorldServer world = (WorldServer) func_130014_f_();
		   if (world != null)
		   {
			   // One particle every 0.25 along the travel length, so a 10-block flight gives 40
			   // points.
			   for (float i = 0; i < vecTravel.func_72433_c(); i += .25) {
				   Vec3d particleAt = vecStart.func_178787_e(vecTravel.func_186678_a(i / vecTravel.func_72433_c()));
				   world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
			   }
		   }
		   
		   //Damage applied along the path from the start position
		   List<Entity> entityList = func_130014_f_().func_72839_b(this, new AxisAlignedBB(startX, startY, startZ, field_70165_t, field_70163_u, field_70161_v));
	       // The scan box is axis aligned between start and impact, so entities near the path but
	       // outside that box are never tested.
	       for (Entity entity : entityList) {
	    	   //Entities close to the start position are skipped
	    	   if (entity.func_70011_f(startX, startY, startZ) < 2) {
	    		   continue;
	    	   }
	    	   Vec3d vecFromEntity = new Vec3d(field_70165_t - entity.field_70165_t, field_70163_u - entity.field_70163_u, field_70161_v - entity.field_70161_v);
	    	   // Perpendicular distance from the entity to the line of travel, from |v|² -
	    	   // (t·v)²/|t|². If the arrow never moved, t is zero, the result is NaN and neither
	    	   // range test below passes.
	    	   double distance =  Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecTravel.func_72430_b(vecFromEntity), 2) / (vecTravel.func_189985_c()));

	    	   if (distance > radiusInner && distance < radiusOuter) {
	    		   // Ring damage falls linearly from sqrt(140), about 11.83, at the inner radius
	    		   // to 0 at the outer one.
	    		   EssencesMisc.attack((float) (Math.sqrt(this.damageMultiplier * 4) - (distance - radiusInner)), entity, EssencesDamageSource.causeEnderMagicDamage(field_70250_c));
	    	   }

	           if (distance <= radiusInner) {
	        	   // Inside the inner radius damage is 140/(d+1): 140 on the line and about 11.83
	        	   // at the edge, where it meets the ring formula.
	        	   EssencesMisc.attack((float) (this.damageMultiplier * 4 / (distance + 1)), entity, EssencesDamageSource.causeEnderMagicDamage(field_70250_c));
	           }
	       }
	       
	       //Normal damage and knockback
	       entityList = func_130014_f_().func_72839_b(raytraceResultIn.field_72308_g != null ? raytraceResultIn.field_72308_g : this, new AxisAlignedBB(field_70165_t - 2, field_70163_u - 2, field_70161_v - 2, field_70165_t + 2, field_70163_u + 2, field_70161_v + 2));
	       // This pass covers a 4-block cube centred on the impact and leaves out the hit entity,
	       // or this arrow when none was hit.
	       for (Entity entity : entityList) {
	    	   float distance = (float) Math.sqrt((entity.field_70165_t - this.field_70165_t) * (entity.field_70165_t - this.field_70165_t) + (entity.field_70163_u - this.field_70163_u) * (entity.field_70163_u - this.field_70163_u) + (entity.field_70161_v - this.field_70161_v) * (entity.field_70161_v - this.field_70161_v));
	    	   // Damage is 35/(d+1): 35 at the impact point, 17.5 at one block.
	    	   EssencesMisc.attack((float) (this.damageMultiplier / (distance + 1)), entity, DamageSource.func_76353_a(this, field_70250_c));
	    	   if (entity instanceof EntityLivingBase) {
	    		   // The vertical part is 0.6/(horizontal distance + 1), so 0.6 straight above or
	    		   // below and 0.2 at two blocks out.
	    		   EssencesMisc.knockback((EntityLivingBase)entity, 0.6 / EssencesMisc.maxOne(entity.field_70165_t - field_70165_t), 0.6 / (Math.sqrt((entity.field_70165_t - this.field_70165_t) * (entity.field_70165_t - this.field_70165_t) + (entity.field_70161_v - this.field_70161_v) * (entity.field_70161_v - this.field_70161_v)) + 1), 0.6 / EssencesMisc.maxOne(entity.field_70161_v - field_70161_v));
	    	   }
	       }
	   }
	   super.func_184549_a(raytraceResultIn);
   }
   @Override
   protected ItemStack func_184550_j() {
      return new ItemStack(ModItems.enderArrow);
   }
}
