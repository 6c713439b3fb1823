// A replacement of the maker's base library com.hq.library: event carrying the unread chat count in data.
package com.hq.library.bean;

public class RefreshConversationListMessage {
    public Object data;
}
