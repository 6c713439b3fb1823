package com.hq.hepatitis.bean.request;

/** The number an SMS code is sent to. */
public class PhoneRequest {
    private String phone;

    public PhoneRequest(String phone) {
        this.phone = phone;
    }
}
