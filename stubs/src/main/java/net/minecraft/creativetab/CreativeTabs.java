// Stand-in for Minecraft's net.minecraft.creativetab.CreativeTabs (not the game): a creative tab with its index, label and icon stack.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    private static final List<CreativeTabs> TABS = new ArrayList<CreativeTabs>();

    /** COMBAT; nothing draws tabs here, so its icon is left empty. */
    public static final CreativeTabs field_78037_j = new CreativeTabs(getNextID(), "combat") {
        @Override
        public ItemStack func_78016_d() {
            return ItemStack.field_190927_a;
        }
    };

    private final int index;
    private final String label;
    private ItemStack icon;

    public CreativeTabs(int index, String label) {
        this.index = index;
        this.label = label;
        TABS.add(this);
    }

    /** Forge: the next free tab index. */
    public static int getNextID() {
        return TABS.size();
    }

    /** getTabIndex */
    public int func_78021_a() {
        return index;
    }

    /** getTabLabel */
    public String func_78013_b() {
        return label;
    }

    /** getTabIconItem (createIcon): the stack shown on the tab. */
    public abstract ItemStack func_78016_d();

    /** getIconItemStack: the icon, made once on first request. */
    public ItemStack func_151244_d() {
        if (icon == null) {
            icon = func_78016_d();
        }
        return icon;
    }
}
