// A plain stand-in for the IM chat service's client (the service is not rebuilt): keeps the signed-in chat user in memory.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username) {
        currentUser = username;
    }

    public void logout() {
        currentUser = null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void updateCurrentUserNick(String nick) {
    }
}
