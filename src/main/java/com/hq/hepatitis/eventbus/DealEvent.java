package com.hq.hepatitis.eventbus;

/** The handling reason chosen on the focus detail page. */
public class DealEvent {
    public String id;
    public boolean hasSelect;
    public String remark;
    public boolean hasMedical;
}
