// Stand-in for Minecraft's net.minecraft.entity.EntityLiving (not the game): a mob with navigator, look helper, senses,
// despawning, initial spawn and equipment drops.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	private final PathNavigate navigator;
	private final EntityLookHelper lookHelper;
	private final EntitySenses senses;
	private final Map<PathNodeType, Float> pathPriority = new HashMap<PathNodeType, Float>();
	private boolean canPickUpLoot;
	protected int field_70728_aV;

	public EntityLiving(World worldIn) {
		super(worldIn);
		this.navigator = new PathNavigate(this, worldIn);
		this.lookHelper = new EntityLookHelper(this);
		this.senses = new EntitySenses(this);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111265_b);
	}

	public PathNavigate func_70661_as() { return navigator; }
	public EntityLookHelper func_70671_ap() { return lookHelper; }
	public EntitySenses func_70635_at() { return senses; }

	/** The mob's thinking each tick: despawn check, path, look. */
	@Override
	protected void func_70626_be() {
		// Unlike the game, no AI tasks or move and jump helpers run here, and ambient sound has a
		// flat 5 in 1000 chance per tick.
		++this.field_70708_bq;
		this.func_70623_bb();
		this.navigator.func_75501_e();
		this.lookHelper.func_75649_a();
		if (this.field_70146_Z.nextInt(1000) < 5)
			this.func_70642_aH();
	}

	/** Gone when it may despawn and the nearest player is over 128 blocks away. */
	protected void func_70623_bb() {
		EntityPlayer player = this.field_70170_p.func_184137_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, -1.0D, false);
		// The game also randomly despawns long-idle mobs past 32 blocks; here only the 128-block
		// rule applies.
		if (player != null && this.func_70692_ba() && player.func_70032_d(this) > 128.0F)
			this.func_70106_y();
	}

	protected boolean func_70692_ba() { return true; }

	@Nullable
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
		return livingdata;
	}

	public void func_70642_aH() {
		SoundEvent sound = this.func_184639_G();
		if (sound != null)
			this.func_184185_a(sound, this.func_70599_aP(), this.func_70647_i());
	}

	@Nullable
	protected SoundEvent func_184639_G() { return null; }

	public void func_184644_a(PathNodeType nodeType, float priority) { pathPriority.put(nodeType, priority); }
	/**
	 * Unset types give 0 here; the game falls back to the node type's own priority.
	 */
	public float func_184643_a(PathNodeType nodeType) { return pathPriority.containsKey(nodeType) ? pathPriority.get(nodeType) : 0.0F; }

	public void func_98053_h(boolean canPickup) { this.canPickUpLoot = canPickup; }
	public boolean func_98052_bS() { return canPickUpLoot; }

	/** Each carried item drops with the usual 8.5% chance when a player hit it lately. */
	@Override
	protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
		for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
			ItemStack stack = this.func_184582_a(slot);
			if (!stack.func_190926_b() && wasRecentlyHit && this.field_70146_Z.nextFloat() - lootingModifier * 0.01F < 0.085F)
				this.func_70099_a(stack, 0.0F);
		}
	}

	@Override
	protected int func_70693_a(EntityPlayer player) { return this.field_70728_aV; }

	public static void func_189752_a(DataFixer fixer, Class<?> name) { }
}
