/*
 * Row for a pending item; its type value groups rows, and equal titles give equal types.
 */
package com.hq.hepatitis.viewmodel;

import com.hq.hepatitis.widget.sticky.Type;

public class UpComingViewModel implements Type {
    public String title;
    public String uId;
    public int followUp;
    public String avatar;
    public String name;
    public String phone;
    public int notProcessedDay;
    public String gestationalAge;

    /**
     * Marked once the item has gone 6 or more days unprocessed; 5 days gives false.
     */
    public boolean isMark() {
        return notProcessedDay >= 6;
    }

    @Override
    public int type() {
        // Uses the title's hash code, so a null title throws NullPointerException.
        return title.hashCode();
    }
}
