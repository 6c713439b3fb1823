/*
 * Loads the hospital, department and title lists and the doctor's profile for the profile views,
 * and saves a profile after uploading any changed photos. Each request goes through mHApi,
 * switches threads with SchedulersCompat, unwraps the server envelope with
 * RxResultHelper.handleResult, and is registered with addSubscription; failures go to handleError.
 * Saving runs uploadPicData, which decides from the two photo paths whether zero, one or two
 * upload requests come before the update or add call. It then writes the returned photo URLs into
 * the bean before sending it. The fields num and localPhotoIndex carry that decision from the
 * start of uploadPicData into the later steps of its chain, and a successful save ends in
 * saveData.
 */
package com.hq.hepatitis.ui.my.information;

import android.app.Activity;
import android.text.TextUtils;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.DapartmentBean;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.ProfessionalBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.library.bean.ApiResponse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BaseInformationPresenter extends BasePresenter<BaseInformationContract.View> implements
        BaseInformationContract.Presenter {
    public BaseInformationPresenter(Activity context, BaseInformationContract.View view) {
        super(context, view);
    }

    @Override
    public void getHosptials() {
        // Loading is shown here and cleared by showContent on success; on failure handleError
        // decides what the view shows.
        mView.showLoading();
        addSubscription(mHApi.getHosptials().compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult())
                .subscribe(new Action1<List<HospitalBean>>() {
                    @Override
                    public void call(List<HospitalBean> list) {
                        mView.showContent();
                        // An empty list leaves the view's hospital list unchanged and only shows a
                        // toast.
                        if (list.size() > 0) {
                            mView.setHosptials(list);
                        } else mView.showToast("暂无医院数据");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getDapartments() {
        addSubscription(mHApi.getDapartments().compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult())
                .map(new Func1<List<DapartmentBean>, String[]>() {
                    @Override
                    public String[] call(List<DapartmentBean> list) {
                        // Names are copied in list order, so an array index matches the
                        // department's position in the response; an empty list gives null rather
                        // than an empty array, and that null is passed on to addDapartments.
                        String[] data = null;
                        if (list.size() > 0) {
                            data = new String[list.size()];
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                data[i] = list.get(i).getDepartment_Name();
                            }
                        }
                        return data;
                    }
                })
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] data) {
                        mView.addDapartments(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getProfessional() {
        addSubscription(mHApi.getProfessional().compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult())
                .map(new Func1<List<ProfessionalBean>, String[]>() {
                    @Override
                    public String[] call(List<ProfessionalBean> list) {
                        // Same mapping as for departments, using title names; an empty list also
                        // yields null.
                        String[] data = null;
                        if (list.size() > 0) {
                            data = new String[list.size()];
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                data[i] = list.get(i).getTitle_Name();
                            }
                        }
                        return data;
                    }
                })
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] data) {
                        mView.addProfessional(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getDoctorInfo() {
        addSubscription(mHApi.getDoctorInfo().compose(SchedulersCompat.applyIoSchedulers()).compose(RxResultHelper.handleResult())
                .subscribe(
                        new Action1<InformaionBean>() {
                            @Override
                            public void call(InformaionBean informaionBean) {
                                // A null body is ignored, so the view keeps whatever it showed
                                // before.
                                if (informaionBean != null) {
                                    mView.updateInfomationId(informaionBean);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }
                        }
                )
        );
    }

    @Override
    public void updateInfomation(InformaionBean informaionBean, String[] paths) {
        // 0 selects the update endpoint in uploadPicData; addDoctorInfo passes -1, and any value
        // other than 0 selects the add endpoint.
        uploadPicData(informaionBean, paths, 0);
    }

    @Override
    public void addDoctorInfo(InformaionBean informaionBean, String[] paths) {
        uploadPicData(informaionBean, paths, -1);
    }

    /**
     * Set by uploadPicData to the last local photo found, so with both photos local it ends as 1;
     * the upload chain then checks num before this field to decide where the first URL goes.
     */
    int localPhotoIndex = -1;//当前修改的本地图片index 0=Doctor_Photo 1=Doctor_Practicing_Photo
    /**
     * Count of local photos, from 0 to 2; reset together with localPhotoIndex at the start of
     * every upload and read by the chain's later steps when they run.
     */
    int num = 0;//需要上传图片的数量

    /**
     * 上传图片
     *
     * @param type -1=add 0=update
     */
    private void uploadPicData(InformaionBean informaionBean, String[] paths, int type) {
        // paths must hold at least two entries, index 0 the doctor photo and index 1 the
        // practicing photo; an entry is uploaded only if isLocalFileUrl accepts it, otherwise the
        // bean keeps its current value for that photo.
        mView.showProgressDialog();
        localPhotoIndex = -1;
        num = 0;
        Map<String, RequestBody> map = new HashMap<>();
        Map<String, RequestBody> secondUploadParts = new HashMap<>();
        String DP = paths[0];
        if (isLocalFileUrl(DP)) {
            num++;
            localPhotoIndex = 0;
            setMap(map, DP);
        }
        String PP = paths[1];
        if (isLocalFileUrl(PP)) {
            num++;
            localPhotoIndex = 1;
            // A lone local practicing photo goes into the first map. With both photos local it
            // goes into secondUploadParts for a second request. For example, DP local and PP local give
            // num=2 and localPhotoIndex=1. DP remote and PP local give num=1, localPhotoIndex=1,
            // and the map holds PP.
            setMap(num == 1 ? map : secondUploadParts, PP);
        }
        // With no local file the bean goes straight to the update or add call; handleResult
        // unwraps the response to its String body, and a success runs saveData.
        if (num <= 0) {
            //无图片需要上传
            addSubscription(Observable.just(informaionBean)
                    .flatMap(new Func1<InformaionBean, Observable<ApiResponse<String>>>() {
                        @Override
                        public Observable<ApiResponse<String>> call(InformaionBean bean) {
                            return type == 0 ? mHApi.updateInfomation(informaionBean) : mHApi.addDoctorInfo(informaionBean);
                        }
                    }).compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            // Runs on completion or on error, so the dialog opened at the start of
                            // the upload closes either way.
                            mView.hideProgressDialog();
                        }
                    }).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    saveData(informaionBean);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            }));
        } else {
            // The first request uploads map, which holds one photo; its first returned URL goes to
            // Doctor_Photo when DP was local, alone or with PP, and to Doctor_Practicing_Photo
            // when only PP was local.
            addSubscription(mHApi.upload(map)
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .compose(RxResultHelper.handleResult())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<String>, Observable<List<String>>>() {
                        @Override
                        public Observable<List<String>> call(List<String> list) {
                            if (num == 2 || localPhotoIndex == 0) {
                                informaionBean.setDoctor_Photo(list.get(0));
                            } else if (localPhotoIndex == 1) {
                                informaionBean.setDoctor_Practicing_Photo(list.get(0));
                            }
                            return Observable.just(list);
                        }
                    })
                    .flatMap(new Func1<List<String>, Observable<List<String>>>() {
                        // Only when both photos are local is secondUploadParts sent; otherwise the
                        // first list passes through unchanged, and the num == 2 check in the next
                        // step keeps that URL from being written a second time.
                        @Override
                        public Observable<List<String>> call(List<String> list) {
                            //再次请求上传图片
                            return num == 2 ? mHApi.upload(secondUploadParts)
                                    .compose(SchedulersCompat.applyIoSchedulers())
                                    .compose(RxResultHelper.handleResult()) : Observable.just(list);
                        }
                    })
                    .observeOn(Schedulers.newThread())
                    .flatMap(new Func1<List<String>, Observable<List<String>>>() {
                        @Override
                        public Observable<List<String>> call(List<String> list) {
                            // This list comes from the second upload, so its first URL is the
                            // practicing photo.
                            if (num == 2) {
                                informaionBean.setDoctor_Practicing_Photo(list.get(0));
                            }
                            return Observable.just(list);
                        }
                    })
                    .flatMap(new Func1<List<String>, Observable<ApiResponse<String>>>() {
                        @Override
                        public Observable<ApiResponse<String>> call(List<String> list) {
                            // The bean now holds the new URLs; this response is not passed through
                            // handleResult, so success is checked in the subscriber.
                            return type == 0 ? mHApi.updateInfomation(informaionBean) : mHApi.addDoctorInfo(informaionBean);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            mView.hideProgressDialog();
                        }
                    }).subscribe(new Action1<ApiResponse<String>>() {
                @Override
                public void call(ApiResponse<String> response) {
                    // A server-side failure shows its message and leaves local storage untouched;
                    // errors raised in the chain reach handleError instead.
                    if (response.isSuccess())
                        saveData(informaionBean);
                    else mView.showToast(response.getRspMsg());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }
            }));
        }
    }

    private boolean isLocalFileUrl(String url) {
        boolean isLocalFile = false;
        try {
            // Any value starting with http is treated as an already uploaded URL; other non-empty
            // values count only if they name an existing regular file, so a path to a deleted file
            // returns false.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                File localFile = new File(url);
                return localFile.isFile() && localFile.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLocalFile;
    }


    /**
     * Subscribers get the bean over EventBus first, then it becomes the stored user and is
     * persisted, the pending local copy is cleared, and finally the view is updated.
     */
    private void saveData(InformaionBean informaionBean) {
        EventBus.getDefault().post(informaionBean);
        LocalStorage.setUser(informaionBean);
        LocalStorage.getInstance().saveUser();
        LocalStorage.getInstance().clearLocalInformaionBean();
        mView.updateInfomation(informaionBean);
    }

    private void setMap(Map<String, RequestBody> parts, String path) {
        try {
            File file = new File(path);
            // The media type is always image/png, whatever the file holds.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            // The key carries a filename fragment with a random UUID, so each part is named like
            // <uuid>.png.
            parts.put("file\"; filename=\"" + UUID.randomUUID().toString() + ".png", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
