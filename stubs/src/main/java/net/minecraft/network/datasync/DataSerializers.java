// Stand-in for Minecraft's net.minecraft.network.datasync.DataSerializers (not the game): the value kinds the mod's synced fields use.
package net.minecraft.network.datasync;

import com.google.common.base.Optional;
import net.minecraft.block.state.IBlockState;

public class DataSerializers {
    /** BYTE */
    public static final DataSerializer<Byte> field_187191_a = new Kind<Byte>();
    /** VARINT */
    public static final DataSerializer<Integer> field_187192_b = new Kind<Integer>();
    /** OPTIONAL_BLOCK_STATE */
    public static final DataSerializer<Optional<IBlockState>> field_187197_g = new Kind<Optional<IBlockState>>();
    /** BOOLEAN */
    public static final DataSerializer<Boolean> field_187198_h = new Kind<Boolean>();

    private static final class Kind<T> implements DataSerializer<T> {
        @Override
        public DataParameter<T> func_187161_a(int id) {
            return new DataParameter<T>(id, this);
        }
    }
}
