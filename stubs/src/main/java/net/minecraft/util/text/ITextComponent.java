// Stand-in for Minecraft's net.minecraft.util.text.ITextComponent (not the game): a piece of chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    /** getUnformattedText */
    String func_150260_c();
}
