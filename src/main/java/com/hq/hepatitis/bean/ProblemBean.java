/*
 * Holds one give-up reason record and turns it into a ProblemViewModel through the Mapper
 * transform method.
 */
package com.hq.hepatitis.bean;

import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.Mapper;
import com.hq.hepatitis.viewmodel.ProblemViewModel;

import java.io.Serializable;

public class ProblemBean implements Serializable, Mapper<ProblemViewModel> {


    /**
     * give_Up : true
     * give_Up_Reason_Content : string
     * remark : string
     * take_Medicine_Status: 1 使用中
     */

    private String give_Up_Reason_Id;
    private boolean give_Up;
    private String give_Up_Reason_Content;
    private String remark;

    private String take_Medicine_Status;

    @Override
    public ProblemViewModel transform() {
        ProblemViewModel problemViewModel = new ProblemViewModel();
        // give_Up is copied as is and marks the reason as selected in the view model.
        problemViewModel.hasSelect = give_Up;
        problemViewModel.id = StringUtils.getS(give_Up_Reason_Id);
        problemViewModel.name = StringUtils.getS(give_Up_Reason_Content);
        problemViewModel.remark = StringUtils.getS(remark);
        // Calling equals on the literal keeps a null status from throwing: "1" gives true, while
        // null, "0" or "01" give false.
        problemViewModel.hadMedicineStatus = "1".equals(take_Medicine_Status);
        return problemViewModel;
    }
}
