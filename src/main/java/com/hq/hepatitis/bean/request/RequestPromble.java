/*
 * Holds a user id, remark, give-up reason and doctor id, all set once by the single constructor.
 */
package com.hq.hepatitis.bean.request;

public class RequestPromble {

    String remark;
    public String user_Id;
    public String give_Up_Reason;
    String doctor_Id;

    public RequestPromble(String user_Id, String remark, String give_Up_Reason, String doctor_Id) {
        this.user_Id = user_Id;
        this.remark = remark;
        this.give_Up_Reason = give_Up_Reason;
        this.doctor_Id = doctor_Id;
    }
}
