// Stand-in for Minecraft's net.minecraft.init.MobEffects (not the game): the status effects the mod names, with their registry names.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    /** SPEED */
    public static final Potion field_76424_c = make("speed", false, 8171462);
    /** SLOWNESS */
    public static final Potion field_76421_d = make("slowness", true, 5926017);
    /** HASTE */
    public static final Potion field_76422_e = make("haste", false, 14270531);
    /** MINING_FATIGUE */
    public static final Potion field_76419_f = make("mining_fatigue", true, 4866583);
    /** STRENGTH */
    public static final Potion field_76420_g = make("strength", false, 9643043);
    /** JUMP_BOOST */
    public static final Potion field_76430_j = make("jump_boost", false, 2293580);
    /** NAUSEA */
    public static final Potion field_76431_k = make("nausea", true, 5578058);
    /** REGENERATION */
    public static final Potion field_76428_l = make("regeneration", false, 13458603);
    /** RESISTANCE */
    public static final Potion field_76429_m = make("resistance", false, 10044730);
    /** FIRE_RESISTANCE */
    public static final Potion field_76426_n = make("fire_resistance", false, 14981690);
    /** BLINDNESS */
    public static final Potion field_76440_q = make("blindness", true, 2039587);
    /** NIGHT_VISION */
    public static final Potion field_76439_r = make("night_vision", false, 2039713);
    /** HUNGER */
    public static final Potion field_76438_s = make("hunger", true, 5797459);
    /** WEAKNESS */
    public static final Potion field_76437_t = make("weakness", true, 4738376);
    /** POISON */
    public static final Potion field_76436_u = make("poison", true, 5149489);
    /** WITHER */
    public static final Potion field_82731_v = make("wither", true, 3484199);
    /** ABSORPTION */
    public static final Potion field_76444_x = make("absorption", false, 2445989);
    /** LEVITATION */
    public static final Potion field_188424_y = make("levitation", true, 13565951);

    /**
     * Builds a fresh Potion with only its bad flag, colour and registry name, unlike the game's
     * MobEffects, which fetches registered potions that also carry icons, translation names and,
     * for speed or strength, attribute modifiers.
     */
    private static Potion make(String name, boolean bad, int color) {
        return new Potion(bad, color).setRegistryName("minecraft", name);
    }
}
