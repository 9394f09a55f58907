/*
 * Implements a melee weapon whose swing hits every entity inside a sphere of radius range and a
 * horizontal cone around the look direction, not a single target. onEntitySwing builds a unit look
 * vector and calls swingReal. swingReal filters the candidates, adds bonuses from the stack's
 * enchantments and the wielder's effects, and deals fire and regular damage scaled by angle. It
 * then applies knockback and wears the stack. The constructor fixes every tuning value.
 */
package com.rentanex.essencesmod;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class EssencesSword extends ItemSword implements IEssencesItem {

	  /**
	   * Base hit damage that onEntitySwing passes into swingReal, where a parameter of the same
	   * name shadows it.
	   */
	  float damage;
	  float sharpnessModifier;
	  /**
	   * Added per enchantment point in both the undead and the arthropod case of swingReal.
	   */
	  float smiteArthModifier;
	  /**
	   * Radius of the hit sphere, and also half the side of the box query.
	   */
	  protected float range;
	  float knockback;
	  EnumRarity rarity;

	  Logger logger = EssencesMod.getLogger();
	  
	  public EssencesSword(Item.ToolMaterial material, String name, float damage,
			  float sharpnessModifier, float smiteArthModifier,
			  float range, float knockback, EnumRarity rarity) {
	    	super(material);
	    	this.setRegistryName(name);
	    	this.func_77655_b("essencesmod." + name);
	    	this.damage = damage;
	    	this.sharpnessModifier = sharpnessModifier;
	    	this.smiteArthModifier = smiteArthModifier;
	    	this.range = range;
	    	this.knockback = knockback;
	    	this.rarity = rarity;
	  }
	  
	  @Override
	  public EnumRarity func_77613_e(ItemStack stack) {
		  // An enchanted stack (func_77948_v) lifts UNCOMMON to RARE. Any other rarity, and any
		  // unenchanted stack, returns the configured value.
		  return stack.func_77948_v() ? (rarity.equals(EnumRarity.UNCOMMON) ? EnumRarity.RARE : rarity) : rarity;
	  }
	  
	  /**
	   * Hits each entity within range that doDamageTo accepts and whose angle from vecLook lies
	   * inside the cone. Damage and knockback come from the arguments; range and the modifiers
	   * come from the fields.
	   */
	  public void swingReal(EntityLivingBase entity, ItemStack stack, float damage, float knockback, Vec3d vecLook, Predicate<Entity> doDamageTo) {
		    // The box reaches farther than range at its corners, so the distance check below trims
		    // it. With range 3, a target offset by (2,2,2) is inside the box but about 3.46 away,
		    // so it is skipped.
		    List<Entity> entityList = entity.func_130014_f_().func_72839_b(entity,
		    		new AxisAlignedBB(
		    				entity.field_70165_t + range, entity.field_70163_u + range, entity.field_70161_v + range,
		    				entity.field_70165_t - range, entity.field_70163_u - range, entity.field_70161_v - range));
		    for(Entity target : entityList) {
		      if(Math.sqrt((target.field_70165_t - entity.field_70165_t) * (target.field_70165_t - entity.field_70165_t)
						  + (target.field_70163_u - entity.field_70163_u) * (target.field_70163_u - entity.field_70163_u) +
						  (target.field_70161_v - entity.field_70161_v) * (target.field_70161_v - entity.field_70161_v)) > range) {
		        continue;
		      }
		  	  if(!doDamageTo.apply(target)) continue;
		      // The middle component is zeroed, so the angle compares only the other two axes and
		      // ignores field_70163_u differences.
		      Vec3d vecToTarget = new Vec3d(target.field_70165_t - entity.field_70165_t, 0, target.field_70161_v - entity.field_70161_v);
		      double lengthLook = vecLook.func_72433_c();
		      double lengthTarget = vecToTarget.func_72433_c();
		      double angle = 0;
		      // Near-zero lengths leave angle at 0, so a target straight above or below the
		      // wielder, or a zero look vector, counts as dead centre.
		      if (lengthTarget >= 0.001 && lengthLook >= 0.001) {
		    	angle = Math.toDegrees(Math.acos(vecLook.func_72430_b(vecToTarget) / lengthLook / lengthTarget));
		      }
		      // Rounding can push the cosine just outside [-1,1], which makes acos return NaN;
		      // that case is treated as dead centre.
		      if(Double.isNaN(angle)) angle = 0;
		      //half-width of the hit cone in degrees, widened by Sweeping Edge
		      double oneSideMaxAng = 40 + 2 * 8 * (
		    		  (1 - Math.pow(0.75, EnchantmentHelper.func_77506_a(Enchantments.field_191530_r, stack) + 1))
		    		  * 4 - 1);
		      // The half-width is 40 degrees at Sweeping Edge 0, 52 at 1 and about 67.75 at 3, and
		      // it approaches 88 as the level grows.
		      if(angle <= oneSideMaxAng) {
		      float doDamage = damage;
		      float knockUp = knockback * 0.6F;
		      // The knockback direction comes from the wielder's field_70177_z, not from the
		      // direction to the target.
		      float knockX = (float)(-Math.sin(Math.toRadians(entity.field_70177_z)) * knockback);
		      float knockZ = (float)(Math.cos(Math.toRadians(entity.field_70177_z)) * knockback);

		      
		      doDamage += sharpnessModifier * EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, stack);
		      
		      knockUp += knockback * 0.3F * EnchantmentHelper.func_77506_a(Enchantments.field_180313_o, stack);
		      // These lines multiply the horizontal push by 1 + 3 * knockback * n, where n is the
		      // func_77506_a value for field_180313_o. knockUp grows linearly as knockback * (0.6
		      // + 0.3n).
		      knockX += knockback * 3 * knockX * EnchantmentHelper.func_77506_a(Enchantments.field_180313_o, stack);
		      knockZ += knockback * 3 * knockZ * EnchantmentHelper.func_77506_a(Enchantments.field_180313_o, stack);
		      
		      if(target instanceof EntityLivingBase && ((EntityLivingBase)target).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD)) {
		    	  doDamage += smiteArthModifier * EnchantmentHelper.func_77506_a(Enchantments.field_185303_l, stack);
		      }
		      if(target instanceof EntityLivingBase && ((EntityLivingBase)target).func_70668_bt().equals(EnumCreatureAttribute.ARTHROPOD)) {
		    	  // Duration is 20 plus a random 0 to arthLevel*10, and the last argument is
		    	  // capped at 5. For example, arthLevel 2 gives 20 to 40 and 1.
		    	  int arthLevel = EnchantmentHelper.func_77506_a(Enchantments.field_180312_n, stack);
		    	  doDamage += smiteArthModifier * arthLevel;
		    	  ((EntityLivingBase)target).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20 + new Random().nextInt(arthLevel * 10 + 1), Math.min(5, arthLevel - 1)));
		      }
		      
		      if(entity.func_70660_b(MobEffects.field_76420_g) != null) {
		    	  // Multiplies by 1 + v/3 for the effect's func_76458_c value v, so v=3 doubles
		    	  // damage. The next effect scales damage by 0.8 per unit instead.
		    	  doDamage *= 1 + entity.func_70660_b(MobEffects.field_76420_g).func_76458_c() / 3.0F;
		      }
		      if(entity.func_70660_b(MobEffects.field_76437_t) != null) {
		    	  doDamage *= Math.pow(0.8, entity.func_70660_b(MobEffects.field_76437_t).func_76458_c());
		      }
		      // Fire damage is taken before the cone falloff, so it is doDamage/8 per point
		      // regardless of angle. With zero points, both calls pass 0.
		      target.func_70015_d(4 * EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, stack)); //fire
		      EssencesMisc.attack(doDamage / 8 * EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, stack), target, DamageSource.field_76370_b); //fire
		      
		      //damage falls off towards the edge of the cone
		      doDamage = (float)(doDamage * (-1.6666666f / oneSideMaxAng / oneSideMaxAng * (angle * angle - oneSideMaxAng * oneSideMaxAng)));
		      // The falloff factor is 1.667 * (1 - angle²/half²). That gives 1.667 at the centre,
		      // 1.25 at half the width and 0 at the edge.
		      EssencesMisc.attack(doDamage, target, DamageSource.func_76358_a(entity));
		      if(target instanceof EntityLivingBase) {
		    	  // Each knockback component is divided by 1 + 2*angle/half, which runs from 1 at
		    	  // the centre to 3 at the edge.
		    	  EssencesMisc.knockback((EntityLivingBase)target, knockX / (angle / oneSideMaxAng * 2 + 1), knockUp / (angle / oneSideMaxAng * 2 + 1), knockZ / (angle / oneSideMaxAng * 2 + 1));
		      }
		      
		      // Wear per entity hit is 1/(n+1) for the field_185307_s value n, for example 0.5 at
		      // n=1. EssencesMisc.roundChance turns that into the integer stored on the stack.
		      setDamage(stack, EssencesMisc.roundChance(getDamage(stack) + 1.0F / (EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, stack) + 1)));
		      // Once wear reaches func_77958_k, the stack is shrunk by one through func_190918_g.
		      if(getDamage(stack) >= stack.func_77958_k()) {
			      stack.func_190918_g(1);
		      }
		      }
		    }
	  }
	  
	  @Override
	  public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
		  // Returns early when the world's field_72995_K is set and for EssencesMob wielders, so
		  // only other cases reach swingReal.
		  if (entity.func_130014_f_().field_72995_K) return false;
  		  if (entity instanceof EssencesMob) return false;
  		  
  		  // Passes a unit look vector built from field_70177_z with a zero middle component, plus
  		  // a predicate that accepts every candidate.
  		  swingReal(entity, stack, damage, knockback, 
  				  new Vec3d(-Math.sin(Math.toRadians(entity.field_70177_z)), 0, Math.cos(Math.toRadians(entity.field_70177_z))),
  				  new Predicate<Entity>() {
					  @Override
					  public boolean apply(Entity target) {
						  return true;
					  }
				  }
		  );
		  // Returns false on every path.
		  return false;
	  }
	  
	  @Override
	  public int getEntityLifespan(ItemStack stack, World world) {
	      return 72000;
	  }

	  @Override
	  public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) {
	      return true;
	  }
	  
}
