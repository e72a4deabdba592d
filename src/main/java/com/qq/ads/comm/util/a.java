/*
 * Answers, by reflection, whether a callback object's runtime class itself declares a no-argument
 * onRenderFail or onRenderSuccess method. Methods a and b return false for null and otherwise pass
 * the class and method name to isDeclared. isDeclared memoizes each lookup result in one static
 * map that both methods share. Only methods declared directly on that class count, because
 * getDeclaredMethod does not see inherited ones.
 */
package com.qq.ads.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过反射判断回调对象是否声明了渲染失败/渲染成功回调。
 * 结果缓存在 map 中，避免反复反射。
 */
public class a {

    private static final Map<String, Boolean> declared = new HashMap<String, Boolean>();

    private static boolean isDeclared(Class<?> clazz, String name, Class<?>... parameterTypes) {
        String key;
        if (clazz == null) {
            key = "";
        } else {
            // The cache key joins class name, method name and parameter type names, for example
            // com.x.Cb#onRenderFail with no parameters or com.x.Cb#m_int with one int parameter,
            // so overloads are cached separately.
            StringBuilder sb = new StringBuilder(clazz.getName());
            sb.append("#").append(name);
            for (Class<?> cls : parameterTypes) {
                sb.append("_").append(cls.getName());
            }
            key = sb.toString();
        }
        Boolean cached = declared.get(key);
        if (cached == null) {
            try {
                clazz.getDeclaredMethod(name, parameterTypes);
                declared.put(key, true);
                return true;
            } catch (NoSuchMethodException e) {
                declared.put(key, false);
                return false;
            }
        }
        // An entry is written only when the key is missing and is never refreshed afterwards, so
        // each key is looked up by reflection once per process.
        return Boolean.TRUE.equals(cached);
    }

    /**
     * 判断传入对象是否声明了 onRenderFail 方法。
     * @param instance 回调实例
     * @return 是否实现了 onRenderFail
     */
    public static boolean a(Object instance) {
        if (instance == null) {
            return false;
        }
        return isDeclared(instance.getClass(), "onRenderFail");
    }

    /**
     * 判断传入对象是否声明了 onRenderSuccess 方法。
     * @param instance 回调实例
     * @return 是否实现了 onRenderSuccess
     */
    public static boolean b(Object instance) {
        if (instance == null) {
            return false;
        }
        return isDeclared(instance.getClass(), "onRenderSuccess");
    }
}
