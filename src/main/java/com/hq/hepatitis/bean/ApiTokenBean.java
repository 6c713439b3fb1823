package com.hq.hepatitis.bean;

/** Short-lived token that the SMS-code request carries in its apiToken header. */
public class ApiTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
