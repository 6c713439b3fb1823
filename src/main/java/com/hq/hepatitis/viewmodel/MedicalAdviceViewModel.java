/*
 * Builds the list of highlighted results shown as medical advice. translate turns a marked
 * maternal laboratory result into one entry and each marked baby into another, and tags each entry
 * with type.
 */
package com.hq.hepatitis.viewmodel;

import java.util.ArrayList;
import java.util.List;

public class MedicalAdviceViewModel {
    /**
     * -1 means the instance was not produced by translate; 0 is the mother's laboratory result; n
     * ≥ 1 is the baby at index n - 1 in babyList.
     */
    public int type = -1;
    public String hbvDbna;
    public boolean isMarkHbvDna;
    public String hepatitisB;
    public boolean isMarkhepatitisB;
    public String hepatitisBFiver;
    public boolean isMarkHepatitisBFive;

    /**
     * Returns a new list, which is empty when nothing is marked or both arguments are null.
     * Example: res with isMarkHbvDba set and babies [unmarked, marked] yields two entries, with
     * types 0 and 2.
     */
    public static List<MedicalAdviceViewModel> translate(LaboratoryResultViewModel res, List<BabyViewModel> babyList) {
        List<MedicalAdviceViewModel> list = new ArrayList<>();
        // The mother entry is added when at least one of the three flags is set, and then all
        // three values and flags are copied.
        if (res != null && (res.isMarkHbvDba || res.isMarkhepatitisB || res.isMarkHepatitisBFive)) {
            MedicalAdviceViewModel data = new MedicalAdviceViewModel();
            data.type = 0;
            data.hbvDbna = res.hbvDba;
            data.isMarkHbvDna = res.isMarkHbvDba;
            data.hepatitisB = res.hepatitisB;
            data.isMarkhepatitisB = res.isMarkhepatitisB;
            data.hepatitisBFiver = res.hepatitisBFive;
            data.isMarkHepatitisBFive = res.isMarkHepatitisBFive;
            list.add(data);
        }

        if (babyList != null) {
            int count = babyList.size();
            for (int i = 0; i < count; i++) {
                BabyViewModel babyViewModel = babyList.get(i);
                // Unmarked babies are skipped but still use up an index, so type stays tied to
                // list position. A null element throws NullPointerException here.
                if (babyViewModel.isMarkHbvDna || babyViewModel.isMarkHepatitisBFiver) {
                    // Baby entries leave hepatitisB and isMarkhepatitisB at their defaults, null
                    // and false.
                    MedicalAdviceViewModel data = new MedicalAdviceViewModel();
                    data.type = i + 1;
                    data.hbvDbna = babyViewModel.hbvDbna;
                    data.isMarkHbvDna = babyViewModel.isMarkHbvDna;
                    data.hepatitisBFiver = babyViewModel.hepatitisBFiver;
                    data.isMarkHepatitisBFive = babyViewModel.isMarkHepatitisBFiver;
                    list.add(data);
                }
            }
        }
        return list;
    }
}
