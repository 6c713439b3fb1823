/*
 * Supplies an item's group key; adjacent items with equal keys share one header.
 */
package com.hq.hepatitis.widget.sticky;

public interface Type {
    int type();
}
