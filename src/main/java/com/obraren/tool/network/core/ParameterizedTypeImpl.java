/*
 * Describes a generic type such as ResponseBean<Foo> at run time, so it can be passed where a
 * java.lang.reflect.Type is expected. The owner type is always null. equals accepts any
 * ParameterizedType with the same raw type, a null owner and equal arguments.
 */
package com.obraren.tool.network.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type such as {@code ResponseBean<Foo>}, built at run time for the JSON parser.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null argument array becomes an empty one, so the other methods need no null checks.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy, so callers can't change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                && ((ParameterizedType) o).getOwnerType() == null
                && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}
