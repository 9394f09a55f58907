// Stand-in for Minecraft's net.minecraft.item.ItemAxe (not the game): a tool of class "axe" whose attack damage and speed are given directly.
package net.minecraft.item;

public class ItemAxe extends ItemTool {
    protected ItemAxe(Item.ToolMaterial material, float damage, float speed) {
        super(0.0F, speed, material, "axe");
        this.field_77865_bY = damage;
    }
}
