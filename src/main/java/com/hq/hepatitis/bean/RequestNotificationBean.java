package com.hq.hepatitis.bean;

/**
 * Body of the temporary-notice requests: date range, doctor's phone and the text.
 */
public class RequestNotificationBean {
    private String startTime;
    private String endTime;
    private String doctor_phone;
    private String context;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDoctor_phone(String doctor_phone) {
        this.doctor_phone = doctor_phone;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
