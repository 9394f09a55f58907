// Stand-in for Minecraft's net.minecraft.item.ItemSpade (not the game): a tool of class "shovel".
package net.minecraft.item;

public class ItemSpade extends ItemTool {
    public ItemSpade(Item.ToolMaterial material) {
        super(1.5F, -3.0F, material, "shovel");
    }
}
