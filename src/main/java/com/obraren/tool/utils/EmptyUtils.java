/*
 * Null-and-empty checks for maps and lists, plus a reflective check that treats an object as empty
 * when all of its own instance fields are null.
 */
package com.obraren.tool.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

public class EmptyUtils {

    /**
     * 判断Map中是否为空
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        boolean result = map == null || map.isEmpty();
        return result;
    }

    /**
     * 判断列表是否不为空
     */
    public static boolean isListNotEmpty(List<?> list) {
        boolean result = list != null && list.size() > 0;
        return result;
    }

    /**
     * 判断应该对象的属性是否为空，如果为空，则直观它是没有意义的对象了，也属于空
     */
    public static boolean isObjectEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        boolean result = true;
        // Only fields declared on the object's own class are examined, so inherited and static
        // fields are ignored; primitives are boxed, so an int field holding 0 still counts as
        // non-null, and a class with no instance fields returns true.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                // When access fails the value stays null, so that field counts as empty.
                e.printStackTrace();
            }
            if (value != null) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 判断一个列表是否为空
     *
     * @param list 集合
     * @return 判断集合是是否为空
     */
    public static boolean isListEmpty(List<Object> list) {
        // Gives the opposite of isListNotEmpty but accepts only List<Object>, so a List<String>
        // argument does not compile here.
        boolean result = true;
        if (list == null || list.size() == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
