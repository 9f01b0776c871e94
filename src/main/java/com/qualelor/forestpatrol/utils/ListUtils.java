/*
 * Provides null-safe emptiness checks and a typed copy of an untyped list, such as a parsed JSON
 * field.
 */
package com.qualelor.forestpatrol.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    /**
     * True for null or an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Copies the elements of obj (a List) that are instances of cls into a new list. Anything
     * that is not a List gives an empty list.
     */
    public static <T> List<T> objToList(Object obj, Class<T> cls) {
        List<T> result = new ArrayList<>();
        if (obj instanceof List) {
            for (Object o : (List<?>) obj) {
                // Elements of other types and nulls are skipped, since isInstance is false for
                // null. Example: [1, "a", null, 2] with Integer.class gives [1, 2].
                if (cls.isInstance(o)) {
                    result.add(cls.cast(o));
                }
            }
        }
        return result;
    }
}
