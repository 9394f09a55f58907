// Stand-in for Minecraft's net.minecraft.util.datafix.DataFixer (not the game): the save-data upgrader, kept only as a named version holder (no saving here).
package net.minecraft.util.datafix;

public class DataFixer {
    /** The data version the fixer upgrades to. */
    public final int field_188262_d;

    public DataFixer(int versionIn) {
        this.field_188262_d = versionIn;
    }
}
