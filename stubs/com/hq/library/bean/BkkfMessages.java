// A replacement of the maker's base library com.hq.library: unread messages of one customer-service account.
package com.hq.library.bean;

public class BkkfMessages {
    private int messageNum;
    private String userId;

    public int getMessageNum() {
        return messageNum;
    }

    public String getUserId() {
        return userId;
    }
}
