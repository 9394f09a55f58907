// Stand-in for Minecraft's net.minecraft.inventory.EntityEquipmentSlot (not the game): the hand and armour slots with their type, index and slot index.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND(Type.HAND, 0, 0, "mainhand"),
    OFFHAND(Type.HAND, 1, 5, "offhand"),
    FEET(Type.ARMOR, 0, 1, "feet"),
    LEGS(Type.ARMOR, 1, 2, "legs"),
    CHEST(Type.ARMOR, 2, 3, "chest"),
    HEAD(Type.ARMOR, 3, 4, "head");

    private final Type slotType;
    private final int index;
    private final int slotIndex;
    private final String name;

    EntityEquipmentSlot(Type slotType, int index, int slotIndex, String name) {
        this.slotType = slotType;
        this.index = index;
        this.slotIndex = slotIndex;
        this.name = name;
    }

    /** getSlotType */
    public Type func_188453_a() {
        return slotType;
    }

    /** getIndex: place within its type (armour: feet 0 to head 3). */
    public int func_188454_b() {
        return index;
    }

    /** getSlotIndex */
    public int func_188452_c() {
        return slotIndex;
    }

    /** getName */
    public String func_188450_d() {
        return name;
    }

    public enum Type {
        HAND, ARMOR
    }
}
