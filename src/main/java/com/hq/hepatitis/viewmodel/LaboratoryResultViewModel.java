/*
 * Serializable laboratory results: each test has a string value and a mark flag. Only some tests
 * have their own date; tBIL, dBIL, alt, ast and alb have no date field besides liverFunctionDate.
 * MedicalAdviceViewModel.translate reads the hbvDba, hepatitisB and hepatitisBFive groups.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class LaboratoryResultViewModel implements Serializable  {
    public String hbvDba;
    public String hbvDbaDate;
    public boolean isMarkHbvDba;
    public String hepatitisB;
    public String hepatitisBDate;
    public boolean isMarkhepatitisB;
    public String hepatitisBFive;
    public String hepatitisBFiveDate;
    public boolean isMarkHepatitisBFive;
    public String tBIL;
    public String liverFunctionDate;
    public boolean isMarkTbil;
    public String dBIL;
    public boolean isMarkDbil;
    public String alt;
    public boolean isMarkAlt;
    public String ast;
    public boolean isMarkAst;
    public String alb;
    public boolean isMarkAlb;
}
