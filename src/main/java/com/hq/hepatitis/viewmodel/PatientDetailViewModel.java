/*
 * Serializable aggregate of one patient's detail sections. laboratoryResult and babyInformation
 * are the inputs that MedicalAdviceViewModel.translate takes.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;
import java.util.List;

public class PatientDetailViewModel implements Serializable {
    public BaseInformationViewModel baseInformation;
    public ChildBirthViewModel childBirth;
    public PregnacyViewModel pregnacy;
    public List<DrugViewModel> drugList;
    public LaboratoryResultViewModel laboratoryResult;
    public List<AssayInfoViewModel> assayInformation;
    public List<BabyViewModel> babyInformation;
}
