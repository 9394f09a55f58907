// Stand-in for Minecraft's net.minecraft.block.material.Material (not the game): what a block is made of (solid, liquid, opaque, replaceable, needs a tool).
package net.minecraft.block.material;

public class Material {
    /** AIR */
    public static final Material field_151579_a = new Material(false, false, false, true, false);
    /** GRASS */
    public static final Material field_151577_b = new Material(true, false, true, false, false);
    /** GROUND */
    public static final Material field_151578_c = new Material(true, false, true, false, false);
    /** ROCK */
    public static final Material field_151576_e = new Material(true, false, true, false, true);
    /** IRON */
    public static final Material field_151573_f = new Material(true, false, true, false, true);
    /** LAVA */
    public static final Material field_151587_i = new Material(false, true, false, true, false);
    /** PLANTS */
    public static final Material field_151585_k = new Material(false, false, false, false, false);
    /** FIRE */
    public static final Material field_151581_o = new Material(false, false, false, true, false);
    /** SAND */
    public static final Material field_151595_p = new Material(true, false, true, false, false);
    /** CIRCUITS */
    public static final Material field_151594_q = new Material(false, false, false, false, false);
    /** REDSTONE_LIGHT */
    public static final Material field_151591_t = new Material(true, false, true, false, false);
    /** TNT */
    public static final Material field_151590_u = new Material(true, false, false, false, false);
    /** CACTUS */
    public static final Material field_151570_A = new Material(true, false, false, false, false);
    /** CLAY */
    public static final Material field_151571_B = new Material(true, false, true, false, false);
    /** GOURD */
    public static final Material field_151572_C = new Material(true, false, true, false, false);
    /** DRAGON_EGG */
    public static final Material field_151566_D = new Material(true, false, false, false, false);

    private final boolean solid;
    private final boolean liquid;
    private final boolean opaque;
    private final boolean replaceable;
    private final boolean toolRequired;

    /**
     * The game builds a Material from a map colour and sets these traits through subclasses and
     * setters; this stub takes the five flags directly and keeps no map colour.
     */
    public Material(boolean solid, boolean liquid, boolean opaque, boolean replaceable, boolean toolRequired) {
        this.solid = solid;
        this.liquid = liquid;
        this.opaque = opaque;
        this.replaceable = replaceable;
        this.toolRequired = toolRequired;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

    /** isOpaque */
    public boolean func_76218_k() {
        // The game derives opacity from translucency and movement-blocking; here it is just the
        // stored flag.
        return opaque;
    }

    /** isReplaceable */
    public boolean func_76222_j() {
        return replaceable;
    }

    /** isToolNotRequired */
    public boolean func_76229_l() {
        return !toolRequired;
    }
}
