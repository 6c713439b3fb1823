/*
 * Declares the view callback that receives assay records after an upload.
 */
package com.hq.hepatitis.ui.home;

import com.hq.hepatitis.base.IView;
import com.hyphenate.easeui.bean.AssayBean;

import java.util.List;

public interface UploadContract {

    interface View extends IView {
        void uploadSueecss(List<AssayBean> assay_Url);
    }
}
