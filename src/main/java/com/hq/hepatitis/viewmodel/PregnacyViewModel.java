/*
 * Serializable bleeding record whose two checks decide display and highlighting from fixed
 * strings.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class PregnacyViewModel implements Serializable {
    public String bleedingDate;//出血日期
    public String nature;
    public String measures;

    /**
     * False when bleedingDate equals either of two fixed strings; any other value, including null,
     * gives true.
     */
    public boolean isShow() {
        return !"未知".equals(bleedingDate) && !"本次检查无阴道出血".equals(bleedingDate);
    }

    /**
     * True only when nature equals one of two fixed strings; null gives false.
     */
    public boolean isNatureMark() {
        return "先兆流产".equals(nature)||"先兆早产".equals(nature);
    }
}
