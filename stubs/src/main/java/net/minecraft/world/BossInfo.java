// Stand-in for Minecraft's net.minecraft.world.BossInfo (not the game): a boss bar's name, share, colour and style.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
	protected ITextComponent field_186745_c;
	protected float field_186748_f = 1.0F;
	protected BossInfo.Color field_186746_d;
	protected BossInfo.Overlay field_186747_e;
	protected boolean field_186749_g;

	/**
	 * Unlike the game's constructor, this takes no UUID, so bars have no unique id.
	 */
	public BossInfo(ITextComponent nameIn, BossInfo.Color colorIn, BossInfo.Overlay overlayIn) {
		this.field_186745_c = nameIn;
		this.field_186746_d = colorIn;
		this.field_186747_e = overlayIn;
	}

	public ITextComponent func_186744_e() { return field_186745_c; }
	public void func_186739_a(ITextComponent nameIn) { field_186745_c = nameIn; }
	public float func_186738_f() { return field_186748_f; }
	public void func_186735_a(float percentIn) { field_186748_f = percentIn; }
	public boolean func_186734_i() { return field_186749_g; }

	public BossInfo func_186741_a(boolean darkenSkyIn) {
		field_186749_g = darkenSkyIn;
		return this;
	}

	public static enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

	public static enum Overlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
