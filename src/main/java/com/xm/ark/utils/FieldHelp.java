package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * Reads a field, private ones too, that class {@code owner} declares, from {@code target}.
 */
public final class FieldHelp {
    private FieldHelp() {
    }

    public static Object getField(Object target, Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
