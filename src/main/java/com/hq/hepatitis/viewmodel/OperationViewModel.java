/*
 * Serializable row for an operation item with handling flags, contact details and free-text
 * fields.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class OperationViewModel implements Serializable {
    public int from;
    public boolean hasNext;
    public boolean hadDeal;
    public boolean hadSuggest;
    public String name;
    public String phone;
    public String id;
    public String uId;
    public boolean hasSelct;
    public String content;
    public String remark;
    public int followUpNumber;
    public boolean hasMedical;

    /**
     * Reports only from, hasNext, hadDeal, id and hasSelct. name, phone, content, remark and the
     * other fields are left out.
     */
    @Override
    public String toString() {
        return "OperationViewModel{" +
                "from=" + from +
                ", hasNext=" + hasNext +
                ", hadDeal=" + hadDeal +
                ", id=" + id +
                ", hasSelct=" + hasSelct +
                '}';
    }
}
