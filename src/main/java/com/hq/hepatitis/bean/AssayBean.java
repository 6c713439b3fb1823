package com.hq.hepatitis.bean;

/** Lab sheet of archives/assay/add (the API methods using it have no caller). */
public class AssayBean {
}
