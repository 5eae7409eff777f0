/*
 * Clears a non-null list in place; a null list is ignored.
 */
package com.zalrimex.util;

import java.util.List;

public class ReleaseUtil {
    public ReleaseUtil() {
    }

    public static <E> void release(List<E> list) {
        if (list != null) {
            list.clear();
        }

    }
}
