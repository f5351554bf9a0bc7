/*
 * Stand-in for the lib_utils helper library (not served by any registry): null-safe collection
 * checks.
 */
package cn.xjc_soft.lib_utils;

import java.util.Collection;

public class LibCollections {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
