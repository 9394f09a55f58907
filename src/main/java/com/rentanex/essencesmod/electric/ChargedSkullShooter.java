/*
 * Fires a ChargedWitherSkull along the player's look direction. When field_72995_K is false, the
 * skull is spawned 1.5 ahead of the player's position, raised by half of func_70047_e(), and given
 * a per-axis vector of length 0.4. On every call the method also plays a sound, raises the stack's
 * counter and passes 6 through func_184811_cZ.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.electric.mob.ChargedWitherSkull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ChargedSkullShooter extends EssencesItem {
	
	public ChargedSkullShooter() {
		super("charged_skull_shooter", EnumRarity.RARE);
		this.func_77656_e(1900);
	}
    
    @Override
	public boolean func_77636_d(ItemStack stack)
	{
	    return true;
	}
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
    	if (!worldIn.field_72995_K) {
    		Vec3d vec = playerIn.func_70040_Z();
    		// Each scaling divides by the vector's current length, so the result has exactly the
    		// given length whatever came before. Looking along +x, (1,0,0) becomes (1.3,0,0).
    		vec = vec.func_186678_a(1.3 / vec.func_72433_c());
    		Vec3d vecPlayer = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u + (double) (playerIn.func_70047_e() / 2.0F), playerIn.field_70161_v);
    		// The spawn point is the raised player position plus a step of length 1.5 along the
    		// look direction, e.g. (x+1.5, y', z) when looking along +x.
    		vecPlayer = vecPlayer.func_178787_e(vec.func_186678_a(1.5 / vec.func_72433_c()));
    		vec = vec.func_186678_a(0.4 / vec.func_72433_c());
    		ChargedWitherSkull skull = new ChargedWitherSkull(worldIn, playerIn, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    		// These values are written onto the skull after construction, so it holds exactly the
    		// spawn point and the 0.4-length vector.
    		skull.field_70165_t = vecPlayer.field_72450_a;
    		skull.field_70163_u = vecPlayer.field_72448_b;
    		skull.field_70161_v = vecPlayer.field_72449_c;
    		skull.field_70232_b = vec.field_72450_a;
    		skull.field_70233_c = vec.field_72448_b;
    		skull.field_70230_d = vec.field_72449_c;
    		skull.field_70235_a = playerIn;
    		playerIn.func_184185_a(SoundEvents.field_187853_gC, 1.8F, 1.0F);
    		worldIn.func_72838_d(skull);
    	}
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, SoundEvents.field_187853_gC, SoundCategory.PLAYERS, 1.8F, 1.0F);
		// This runs whether or not field_72995_K is set. The stack shrinks by one once its counter
		// passes func_77958_k().
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		itemstack.func_77964_b(itemstack.func_77952_i() + 1);
		if (itemstack.func_77952_i() > itemstack.func_77958_k()) {
			itemstack.func_190918_g(1);
		}
        playerIn.func_184811_cZ().func_185145_a(this, 6);
    	return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
