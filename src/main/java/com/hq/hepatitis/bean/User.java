package com.hq.hepatitis.bean;

/** Answer of the login: the session token and the account id. */
public class User {
    private String token;
    private String id;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }
}
