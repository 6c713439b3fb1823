// A replacement of the chat kit's lab-sheet bean (JSON of the backend).
package com.hyphenate.easeui.bean;

public class AssayBean {
    private String assay_Id;
    private String assay_Url;

    public String getAssay_Id() {
        return assay_Id;
    }

    public String getAssay_Url() {
        return assay_Url;
    }
}
