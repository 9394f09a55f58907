// Stand-in for Minecraft's net.minecraft.nbt.NBTTagCompound (not the game): a map of named values (numbers, strings, lists, compounds).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tagMap = new LinkedHashMap<String, Object>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tagMap.put(key, value);
    }

    /** setByte */
    public void func_74774_a(String key, byte value) {
        tagMap.put(key, Byte.valueOf(value));
    }

    /** setShort */
    public void func_74777_a(String key, short value) {
        tagMap.put(key, Short.valueOf(value));
    }

    /** setFloat */
    public void func_74776_a(String key, float value) {
        tagMap.put(key, Float.valueOf(value));
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tagMap.put(key, value);
    }

    /** hasKey with a type: 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        int id = typeOf(tagMap.get(key));
        if (id == type) return true;
        return type == 99 && id >= 1 && id <= 6;
    }

    /** getByte */
    public byte func_74771_c(String key) {
        Object value = tagMap.get(key);
        return value instanceof Number ? ((Number) value).byteValue() : 0;
    }

    /** getShort */
    public short func_74765_d(String key) {
        Object value = tagMap.get(key);
        return value instanceof Number ? ((Number) value).shortValue() : 0;
    }

    /** getFloat */
    public float func_74760_g(String key) {
        Object value = tagMap.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0.0F;
    }

    /** getString */
    public String func_74779_i(String key) {
        Object value = tagMap.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** getTagList: the list under key if its elements have the given type (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        Object value = tagMap.get(key);
        if (value instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) value;
            if (list.func_82582_d() || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : tagMap.entrySet()) {
            Object value = entry.getValue();
            copy.tagMap.put(entry.getKey(), value instanceof NBTBase ? ((NBTBase) value).func_74737_b() : value);
        }
        return copy;
    }

    /** Tag type number of a stored value (1 byte, 2 short, 5 float, 8 string, 9 list, 10 compound), 0 when absent. */
    private static byte typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Float) return 5;
        if (value instanceof String) return 8;
        if (value instanceof NBTBase) return ((NBTBase) value).func_74732_a();
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) other).tagMap);
    }

    @Override
    public int hashCode() {
        return tagMap.hashCode();
    }

    @Override
    public String toString() {
        return tagMap.toString();
    }
}
