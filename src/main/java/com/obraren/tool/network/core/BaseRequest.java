/*
 * Supplies request executors with target types for fastjson, built from the generic argument of a
 * callback's interface, plus hooks that return the URL and header map unchanged while options is
 * null. For IResponse<X>, resolveResponseType yields ResponseBean<X> and resolveListResponseType
 * yields ResponseBean<List<E>>. When no type argument can be read, both yield
 * ResponseBean<Object>.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.TypeResolver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRequest implements RequestHandler {

    protected Options options;

    /**
     * Reads only the first interface that the callback's own class declares. A callback that
     * inherits IResponse<X> from a superclass, or declares it after another interface, gets
     * ResponseBean<Object>.
     */
    protected <T> ParameterizedType resolveResponseType(IResponse<T> callback) {
        Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0 && genericInterfaces[0] instanceof ParameterizedType) {
            ParameterizedType interfaces = (ParameterizedType) genericInterfaces[0];
            Type dataClass = interfaces.getActualTypeArguments()[0];
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{dataClass});
        }
        return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
    }

    protected <T> ParameterizedType resolveListResponseType(IResponse<T> callback) {
        Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0 && genericInterfaces[0] instanceof ParameterizedType) {
            List<TypeResolver.TypeEntry> typeMap = new ArrayList<>();
            typeMap.add(new TypeResolver.TypeEntry(0, 0));
            typeMap.add(new TypeResolver.TypeEntry(1, 0));
            // The element type comes from TypeResolver and goes into a Class array, so it must
            // resolve to a plain Class and cannot itself be generic.
            ParameterizedType type = new ParameterizedTypeImpl(List.class, new Class[]{TypeResolver.resolveType(callback, 0, typeMap)});
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{type});
        }
        return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
    }

    protected HashMap<String, String> applyParams(HashMap<String, String> params) {
        // 设置了 options 时直接抛出空指针异常
        if (options != null) {
            throw null;
        }
        // With options null, the same map instance is returned as is.
        return params;
    }

    protected String applyKey(String url) {
        // 设置了 options 时直接抛出空指针异常
        if (options != null) {
            throw null;
        }
        return url;
    }

}
