// Stand-in for Minecraft's net.minecraft.util.EnumParticleTypes (not the game): the particle kinds the mod names, with their ids.
package net.minecraft.util;

public enum EnumParticleTypes {
    EXPLOSION_NORMAL(0),
    EXPLOSION_LARGE(1),
    SMOKE_NORMAL(11),
    SMOKE_LARGE(12),
    SPELL_WITCH(17),
    DRIP_WATER(18),
    VILLAGER_ANGRY(20),
    PORTAL(24),
    FLAME(26),
    DRAGON_BREATH(42),
    END_ROD(43);

    private final int particleID;

    EnumParticleTypes(int particleIDIn) {
        this.particleID = particleIDIn;
    }

    /** getParticleID */
    public int func_179348_c() {
        return particleID;
    }
}
