/*
 * Serializable row for a followed patient. It holds contact details, the follow-up count, hbvDNA
 * and alt values with their mark flags, and the read state.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class FocusViewModel implements Serializable {
    public String name;
    public String userId;
    public String phone;
    public String avatar;
    //孕周
    public String gestationalAge;
    //随访次数
    public int followUp;
    public boolean hasMedical;
    public String hbvDNA;
    public boolean isMarkHbvDna;
    public boolean isMarkalt;
    public String alt;
    public boolean isRead;
}
