package com.obraren.tool.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Finds a type argument of an object's generic interface, e.g. {@code Foo} of {@code IResponse<List<Foo>>}.
 */
public class TypeResolver {

    /** One step down a generic type: the nesting level and the type argument taken there. */
    public static class TypeEntry {
        final int level;
        final int index;

        public TypeEntry(int level, int index) {
            this.level = level;
            this.index = index;
        }
    }

    /**
     * Starts at the generic interface {@code interfaceIndex} of {@code target}'s class and takes, for each entry in turn,
     * its type argument {@code index}; returns the class reached (Object if a step is not generic).
     */
    public static Class<?> resolveType(Object target, int interfaceIndex, List<TypeEntry> path) {
        Type type = target.getClass().getGenericInterfaces()[interfaceIndex];
        for (TypeEntry entry : path) {
            if (!(type instanceof ParameterizedType)) {
                return Object.class;
            }
            type = ((ParameterizedType) type).getActualTypeArguments()[entry.index];
        }
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
