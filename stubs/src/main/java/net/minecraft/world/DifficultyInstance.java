// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance (not the game): the local difficulty from the world's difficulty and age.
package net.minecraft.world;

public class DifficultyInstance {
	private final EnumDifficulty worldDifficulty;
	private final float additionalDifficulty;

	public DifficultyInstance(EnumDifficulty worldDifficulty, long worldTime, long chunkInhabitedTime, float moonPhaseFactor) {
		this.worldDifficulty = worldDifficulty;
		if (worldDifficulty == EnumDifficulty.PEACEFUL) {
			this.additionalDifficulty = 0.0F;
		} else {
			float f = 0.75F + Math.max(0.0F, Math.min(1.0F, (worldTime - 72000.0F) / 1440000.0F)) * 0.25F;
			// The game weights inhabited time differently, adds a capped moon term, and halves
			// only these terms on EASY.
			f += Math.max(0.0F, Math.min(1.0F, chunkInhabitedTime / 3600000.0F)) * 0.25F * moonPhaseFactor;
			if (worldDifficulty == EnumDifficulty.EASY)
				f *= 0.5F;
			this.additionalDifficulty = worldDifficulty.func_151525_a() * f;
		}
	}

	public EnumDifficulty func_176529_a() { return worldDifficulty; }

	public float func_180168_b() { return additionalDifficulty; }

	public float func_180170_c() {
		if (additionalDifficulty < 2.0F)
			return 0.0F;
		return additionalDifficulty > 4.0F ? 1.0F : (additionalDifficulty - 2.0F) / 2.0F;
	}
}
