/*
 * Plain holder of one selectable problem with name, id, remark and two status flags.
 */
package com.hq.hepatitis.viewmodel;

public class ProblemViewModel {
    public String name;
    public String id;
    public String remark;
    public boolean hasSelect;
    public boolean hadMedicineStatus;
}
