// Stand-in for Minecraft's net.minecraft.util.EnumParticleTypes (not the game): the particle kinds the mod names, with their ids.
package net.minecraft.util;

public enum EnumParticleTypes {
    EXPLOSION_NORMAL("explode", 0),
    EXPLOSION_LARGE("largeexplode", 1),
    SMOKE_NORMAL("smoke", 11),
    SMOKE_LARGE("largesmoke", 12),
    SPELL_WITCH("witchMagic", 17),
    DRIP_WATER("dripWater", 18),
    VILLAGER_ANGRY("angryVillager", 20),
    PORTAL("portal", 24),
    FLAME("flame", 26),
    DRAGON_BREATH("dragonbreath", 42),
    END_ROD("endRod", 43);

    private final String particleName;
    private final int particleID;

    EnumParticleTypes(String particleNameIn, int particleIDIn) {
        this.particleName = particleNameIn;
        this.particleID = particleIDIn;
    }

    /** getParticleName */
    public String func_179346_b() {
        return particleName;
    }

    /** getParticleID */
    public int func_179348_c() {
        return particleID;
    }

    /** getParticleFromId: the kind with this id, or null. */
    public static EnumParticleTypes func_179342_a(int id) {
        for (EnumParticleTypes type : values()) {
            if (type.particleID == id) return type;
        }
        return null;
    }
}
