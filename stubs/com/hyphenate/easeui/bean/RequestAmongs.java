// A replacement of the chat kit's request body for adding lab sheets.
package com.hyphenate.easeui.bean;

import java.util.List;

public class RequestAmongs {
    public String assay_Owner_Phone;
    public String assay_Upload_Person;
    public List<String> assay_Url;
}
