package com.hq.hepatitis.bean.request;

/** Body of uploadAmong (archives/assay/add), which nothing calls. */
public class RequestAmong {
}
