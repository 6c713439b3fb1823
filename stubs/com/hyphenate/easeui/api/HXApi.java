// A replacement of the chat kit's REST interface: the one call the app makes through it.
package com.hyphenate.easeui.api;

import com.hq.library.bean.ApiResponse;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.bean.RequestAmongs;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface HXApi {

    /** Adds one lab sheet per image URL for the owner; returns the new sheets. */
    @POST("archives/assay/add")
    Observable<ApiResponse<List<AssayBean>>> uploadAmongs(@Body RequestAmongs amongs);
}
