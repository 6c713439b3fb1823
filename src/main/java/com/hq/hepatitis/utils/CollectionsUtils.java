package com.hq.hepatitis.utils;

import java.util.List;

public class CollectionsUtils {

    /** Same elements, in any order. */
    public static boolean isCollectionsEquals(List<String> a, List<String> b) {
        // Size plus mutual containment ignores how often a value occurs, so [a, a, b] and [a, b,
        // b] compare equal. A null list throws.
        return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
    }
}
