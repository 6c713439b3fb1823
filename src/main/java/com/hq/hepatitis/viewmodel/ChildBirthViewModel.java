/*
 * Serializable holder of delivery details: date, birth number and the way of delivery, all as
 * strings.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class ChildBirthViewModel implements Serializable {
    public String childBirthDate;
    public String birthNumber;
    public String theWay;
}
