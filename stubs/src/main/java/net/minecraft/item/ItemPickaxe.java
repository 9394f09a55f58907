// Stand-in for Minecraft's net.minecraft.item.ItemPickaxe (not the game): a tool of class "pickaxe".
package net.minecraft.item;

public class ItemPickaxe extends ItemTool {
    public ItemPickaxe(Item.ToolMaterial material) {
        super(1.0F, -2.8F, material, "pickaxe");
    }
}
