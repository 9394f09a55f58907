/*
 * Right-clicking fires a volley of EssencesFireball projectiles ahead of the player on the server.
 * The right-click handler picks the volley's size and strength and computes the aim points, and
 * launchFireballTo builds and spawns each ball. A coin flip from the player's random source picks
 * either two heavy balls or four lighter ones. On both sides, each use then adds one wear point,
 * removes the item after wear passes 2500, and sets a 7-tick cooldown.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class InfernoBeastFireballLauncher extends EssencesItem {
    public InfernoBeastFireballLauncher() {
        super("inferno_beast_fireball_launcher", EnumRarity.EPIC);
        this.func_77656_e(2500);
    }

    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            final Vec3d playerVec = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v);
            final Vec3d look = playerIn.func_70676_i(1.0f);
            // Half the time two balls with damage 130 and explosion power 5, otherwise four with
            // damage 85 and power 3.
            if (playerIn.func_70681_au().nextBoolean()) {
                for (int i = 0; i < 2; ++i) {
                    // The aim point is 22 blocks along the look vector from the feet position,
                    // plus a Gaussian jitter with standard deviation 1 on each axis. The launch
                    // point is 2 blocks along it. Dividing by the look length rescales the vector
                    // to exactly 22 and 2 whatever its length.
                    this.launchFireballTo(playerIn, playerVec.func_178787_e(look.func_186678_a(22.0 / look.func_72433_c())).func_72441_c(playerIn.func_70681_au().nextGaussian(), playerIn.func_70681_au().nextGaussian(), playerIn.func_70681_au().nextGaussian()), playerVec.func_178787_e(look.func_186678_a(2.0 / look.func_72433_c())), 130.0f, 5);
                }
            } else {
                for (int i = 0; i < 4; ++i) {
                    this.launchFireballTo(playerIn, playerVec.func_178787_e(look.func_186678_a(22.0 / look.func_72433_c())).func_72441_c(playerIn.func_70681_au().nextGaussian(), playerIn.func_70681_au().nextGaussian(), playerIn.func_70681_au().nextGaussian()), playerVec.func_178787_e(look.func_186678_a(2.0 / look.func_72433_c())), 85.0f, 3);
                }
            }
        }
        final ItemStack stack = playerIn.func_184586_b(handIn);
        stack.func_77964_b(stack.func_77952_i() + 1);
        // Starting undamaged, the 2501st use pushes wear past 2500 and shrinks the stack.
        if (stack.func_77952_i() > stack.func_77958_k()) {
            stack.func_190918_g(1);
        }
        playerIn.func_184811_cZ().func_185145_a(this, 7);
        return super.func_77659_a(worldIn, playerIn, handIn);
    }

    /**
     * The vector from 'from' to 'to' is normalised to unit length. The ball starts 2.5 blocks past
     * 'from' along it, and its per-tick acceleration is 0.4 times that unit vector. With the
     * caller's points, the ball starts about 4.5 blocks in front of the player.
     */
    private void launchFireballTo(EntityLivingBase shooter, Vec3d to, Vec3d from, float damage, int power) {
        Vec3d toTarget = new Vec3d(to.field_72450_a - from.field_72450_a, to.field_72448_b - from.field_72448_b, to.field_72449_c - from.field_72449_c);
        toTarget = toTarget.func_186678_a(1.0 / toTarget.func_72433_c());
        // Created with zero acceleration; the three acceleration fields are set below, before the
        // ball is spawned.
        final EssencesFireball fireball = new EssencesFireball(shooter.func_130014_f_(), shooter, 0.0, 0.0, 0.0);
        fireball.func_70107_b(from.field_72450_a + toTarget.field_72450_a * 2.5, from.field_72448_b + toTarget.field_72448_b * 2.5, from.field_72449_c + toTarget.field_72449_c * 2.5);
        fireball.damage = damage;
        fireball.explosionPower = power;
        fireball.field_70232_b = 0.4 * toTarget.field_72450_a;
        fireball.field_70233_c = 0.4 * toTarget.field_72448_b;
        fireball.field_70230_d = 0.4 * toTarget.field_72449_c;
        fireball.shooter = shooter;
        shooter.func_130014_f_().func_72838_d(fireball);
    }
}
