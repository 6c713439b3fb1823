/*
 * Serializable holder of one drug entry: name, date, dose and way, all as strings.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class DrugViewModel implements Serializable {
    public String name;
    public String date;
    public String dose;
    public String way;
}
