// Stand-in for Minecraft's net.minecraft.util.EnumFacing (not the game): the six block faces, with their axis and offsets.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(Axis.Y, 0, -1, 0),
    UP(Axis.Y, 0, 1, 0),
    NORTH(Axis.Z, 0, 0, -1),
    SOUTH(Axis.Z, 0, 0, 1),
    WEST(Axis.X, -1, 0, 0),
    EAST(Axis.X, 1, 0, 0);

    private final Axis axis;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    EnumFacing(Axis axisIn, int x, int y, int z) {
        this.axis = axisIn;
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    /** getAxis */
    public Axis func_176740_k() {
        return axis;
    }

    /** getOpposite */
    public EnumFacing func_176734_d() {
        switch (this) {
            case DOWN: return UP;
            case UP: return DOWN;
            case NORTH: return SOUTH;
            case SOUTH: return NORTH;
            case WEST: return EAST;
            default: return WEST;
        }
    }

    /** getFrontOffsetX */
    public int func_82601_c() {
        return offsetX;
    }

    /** getFrontOffsetY */
    public int func_96559_d() {
        return offsetY;
    }

    /** getFrontOffsetZ */
    public int func_82599_e() {
        return offsetZ;
    }

    public enum Axis {
        X,
        Y,
        Z
    }
}
