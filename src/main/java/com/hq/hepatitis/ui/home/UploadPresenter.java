/*
 * Uploads image files and then registers them as assay records, reporting progress and the result
 * to an UploadContract view. upload chains the steps in one Rx pipeline: each path is compressed
 * and wrapped as a multipart body, and the bodies go to mHApi.upload. The returned URL list is
 * then packed with the owner and uploader phones into a RequestAmongs and sent to uploadAmongs.
 * The progress dialog opens on subscribe and closes on success or failure, and then the view gets
 * uploadSueecss or an error toast.
 */
package com.hq.hepatitis.ui.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.CompressorUtils;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.bean.RequestAmongs;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.ZhugeUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public abstract class UploadPresenter<T extends UploadContract.View>
        extends BasePresenter<T> {

    public UploadPresenter(Activity activity, T view) {
        super(activity, view);
    }

    /**
     * Runs on whatever thread calls it, which inside upload is the io scheduler. An empty list
     * gives an empty map.
     */
    @NonNull
    private Map<String, RequestBody> getStringRequestBodyMap(List<String> result) {
        Map<String, RequestBody> params = new HashMap<>();
        Luban.Builder lubanBuilder = CompressorUtils.getLuban(mActivity);
        for (String fileName : result) {
            File file = new File(fileName);
            RequestBody fileBody = null;
            // If compression fails, the upload fails with that error.
            try {
                    // Luban compresses the file and get(0) takes its first output; the body is
                    // typed image/png whatever the source format.
                    fileBody = RequestBody.create(MediaType.parse("image/png"), lubanBuilder.load(file).get().get(0));
            } catch (IOException e) {
                e.printStackTrace();
                throw Exceptions.propagate(e);
            }
            // The key closes the quoted part name and adds a filename attribute, so a header
            // written as name="KEY" reads name="file"; filename="a.jpg". Paths that share a file
            // name share a key, and the later one replaces the earlier.
            params.put("file\"; filename=\"" + file.getName(), fileBody);
        }
        return params;
    }

    /**
     * phone is the assay owner; evenrName, when not empty, names the analytics event logged on
     * failure.
     */
    public void upload(List<String> paths,String phone,String evenrName){
        addSubscription(Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, Map<String, RequestBody>>() {
                    @Override
                    public Map<String, RequestBody> call(List<String> photos) {
                        return getStringRequestBodyMap(photos);
                    }
                }).flatMap(new Func1<Map<String, RequestBody>, Observable<ApiResponse<List<String>>>>() {
                    @Override
                    public Observable<ApiResponse<List<String>>> call(Map<String, RequestBody> stringRequestBodyMap) {
                        // Sends all bodies in one request; the compose steps below turn
                        // ApiResponse<List<String>> into the bare URL list.
                        return mHApi.upload(stringRequestBodyMap);
                    }
                })
                .compose(SchedulersCompat.<ApiResponse<List<String>>>applyIoSchedulers())
                .compose(RxResultHelper.<List<String>>handleResult())
                .observeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showProgressDialog();
                    }
                })
                .flatMap(new Func1<List<String>, Observable<RequestAmongs>>() {
                    @Override
                    public Observable<RequestAmongs> call(List<String> assay_Url) {
                        // The uploader phone comes from local storage and the owner phone from the
                        // caller.
                        RequestAmongs amongs=new RequestAmongs();
                        amongs.assay_Owner_Phone=phone;
                        amongs.assay_Upload_Person= LocalStorage.getInstance().getPhone();
                        // A non-empty URL list is used as it is; an empty one is replaced by an
                        // immutable empty list.
                        if(assay_Url.size()>0){
                            amongs.assay_Url=assay_Url;
                        }else{
                            amongs.assay_Url=Collections.emptyList();
                        }
                        return Observable.just(amongs);
                    }
                })
                .flatMap(new Func1<RequestAmongs, Observable<ApiResponse<List<AssayBean>>>>() {
                    @Override
                    public Observable<ApiResponse<List<AssayBean>>> call(RequestAmongs amongs) {
                        // The second request goes through the EaseUI client rather than mHApi;
                        // observeOn below moves its result to the main thread before the view
                        // callbacks.
                        return EaseUI.getInstance().mHXApi.uploadAmongs(amongs);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<List<AssayBean>>handleResult())
                .doOnTerminate(new Action0() {
                    // Runs on both completion and error, so the dialog opened in doOnSubscribe is
                    // closed whether the chain succeeds or fails.
                    @Override
                    public void call() {
                        mView.hideProgressDialog();
                    }
                })
                .subscribe(new Action1<List<AssayBean>>() {
                    @Override
                    public void call(List<AssayBean> result) {
                        mView.showToast("上传成功");
                        mView.uploadSueecss(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures from compression, either request or result handling all end
                        // here.
                        throwable.printStackTrace();
                        if(!TextUtils.isEmpty(evenrName)){
                            // The logged failure reason is the throwable's message.
                            ZhugeUtils.getInstance().setTrack(evenrName,new ZhugeUtils.JSONObjectBuilder().
                                    setKeyVaule("失败原因",throwable.getMessage()).
                                    getJsonObject());
                        }
                        mView.showToast("上传失败,请稍后再试...");
                    }
                }));
    }
}
