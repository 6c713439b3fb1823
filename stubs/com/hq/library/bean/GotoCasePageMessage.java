// A replacement of the maker's base library com.hq.library: event asking to open a patient's case (data = phone).
package com.hq.library.bean;

import android.content.Context;

public class GotoCasePageMessage {
    public Context context;
    public Object data;
}
