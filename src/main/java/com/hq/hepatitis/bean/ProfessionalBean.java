/*
 * Pairs a title id with its display name as plain strings; neither accessor converts anything, and
 * the class is Serializable.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class ProfessionalBean implements Serializable {

    /**
     * title_Id : string
     * title_Name : string
     */

    private String title_Id;
    private String title_Name;

    public String getTitle_Id() {
        return title_Id;
    }

    public void setTitle_Id(String title_Id) {
        this.title_Id = title_Id;
    }

    public String getTitle_Name() {
        return title_Name;
    }

    public void setTitle_Name(String title_Name) {
        this.title_Name = title_Name;
    }

}
