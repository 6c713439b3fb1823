// A replacement of the chat kit's generic callback.
package com.hyphenate.easeui.bean;

public interface CallBack {
    void callback(Object obj);
}
