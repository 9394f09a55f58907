// Stand-in for Minecraft's net.minecraft.item.EnumRarity (not the game): a rarity with its name, colour and display name; a plain class so EnumHelper can add more.
package net.minecraft.item;

import net.minecraft.util.text.TextFormatting;

public class EnumRarity {
    public static final EnumRarity COMMON = new EnumRarity("COMMON", TextFormatting.WHITE, "Common");
    public static final EnumRarity UNCOMMON = new EnumRarity("UNCOMMON", TextFormatting.YELLOW, "Uncommon");
    public static final EnumRarity RARE = new EnumRarity("RARE", TextFormatting.AQUA, "Rare");
    public static final EnumRarity EPIC = new EnumRarity("EPIC", TextFormatting.LIGHT_PURPLE, "Epic");

    private final String name;
    /** rarityColor */
    public final TextFormatting field_77937_e;
    /** rarityName */
    public final String field_77934_f;

    public EnumRarity(String name, TextFormatting color, String displayName) {
        this.name = name;
        this.field_77937_e = color;
        this.field_77934_f = displayName;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
