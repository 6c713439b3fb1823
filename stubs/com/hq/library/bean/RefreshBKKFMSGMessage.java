// A replacement of the maker's base library com.hq.library: event carrying the customer-service unread list in data.
package com.hq.library.bean;

public class RefreshBKKFMSGMessage {
    public Object data;
}
