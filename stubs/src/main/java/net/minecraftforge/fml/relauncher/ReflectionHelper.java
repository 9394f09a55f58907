// Stand-in for Forge's net.minecraftforge.fml.relauncher.ReflectionHelper (not Forge): finds a declared field by one of several names.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {

    /** The first declared field of the class with one of the names, made accessible. */
    public static <E> Field findField(Class<? super E> clazz, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        throw new RuntimeException("No field " + String.join("/", fieldNames) + " in " + clazz.getName());
    }
}
