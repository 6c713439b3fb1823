/*
 * Serializable holder pairing an assay identifier with the URL string for that assay.
 */
package com.hq.hepatitis.viewmodel;

import java.io.Serializable;

public class AssayInfoViewModel implements Serializable {
    public String assayUrl;
    public String assayId;
}
