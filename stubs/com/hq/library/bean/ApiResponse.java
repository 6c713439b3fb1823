// A replacement of the maker's base library com.hq.library: the REST envelope.
package com.hq.library.bean;

public class ApiResponse<T> {
    private String code;
    private boolean success;
    private String rspMsg;
    private T data;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public T getData() {
        return data;
    }
}
