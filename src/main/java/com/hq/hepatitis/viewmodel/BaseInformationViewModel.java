/*
 * Serializable holder of a patient's basic pregnancy details as strings. Only infectionSituation
 * has a mark flag.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class BaseInformationViewModel implements Serializable {
    public String name;
    public String endMenstruation;
    public String gestationalAge;
    public String breastfeeding;
    public String infectionSituation;
    public boolean isMarkinfectionSituation;
    public String dueDate;
}
