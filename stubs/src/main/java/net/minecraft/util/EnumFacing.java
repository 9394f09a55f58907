// Stand-in for Minecraft's net.minecraft.util.EnumFacing (not the game): the six block faces, each with its axis.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(Axis.Y),
    UP(Axis.Y),
    NORTH(Axis.Z),
    SOUTH(Axis.Z),
    WEST(Axis.X),
    EAST(Axis.X);

    private final Axis axis;

    EnumFacing(Axis axisIn) {
        this.axis = axisIn;
    }

    /** getAxis */
    public Axis func_176740_k() {
        return axis;
    }

    public enum Axis {
        X,
        Y,
        Z
    }
}
