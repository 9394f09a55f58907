// Stand-in for Forge's net.minecraftforge.oredict.OreDictionary (not the game): only the stack comparison the mod uses.
package net.minecraftforge.oredict;

import net.minecraft.item.ItemStack;

public class OreDictionary {
    /** Metadata that matches any metadata (when not strict). */
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;

    /** Same item, and same metadata (or a wildcard target when not strict). */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input.func_190926_b() != target.func_190926_b()) {
            return false;
        }
        return target.func_77973_b() == input.func_77973_b()
                && ((target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j());
    }
}
