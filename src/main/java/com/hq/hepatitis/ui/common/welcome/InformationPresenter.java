/*
 * Decides where the user goes at app launch by combining network state, locally stored login and
 * policy data, and server answers. getPolicyInfo starts the chain: it compares the agreed policy
 * version with the server's and calls handleStorageAndInformation when they match or when the
 * request fails. That method checks free storage against the server's configured size and, for a
 * logged-in user, refreshes and stores the doctor profile before choosing the main or profile
 * screen. Any offline state or request failure falls back to handleFail, which decides from local
 * data alone. singInfo separately checks the app's own signing certificate against an expected
 * digest.
 */
package com.hq.hepatitis.ui.common.welcome;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.hq.hepatitis.base.BasePresenter;
import com.hq.hepatitis.bean.ConfigAvailSizeBean;
import com.hq.hepatitis.bean.InfomationConfigStrogeBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.PolicyBean;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.utils.Md5Util;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.RxResultHelper;
import com.hq.hepatitis.utils.SchedulersCompat;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.Logger;
import com.hyphenate.easeui.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class InformationPresenter extends BasePresenter<InformatiomContract.View> implements InformatiomContract.Presenter {


    public InformationPresenter(Activity activity, InformatiomContract.View view) {
        super(activity, view);
    }

    @Override
    public void getInformation() {

        // Requests the doctor profile on the IO schedulers, with handleResult applied. The
        // subscription is kept through addSubscription, and results reach the user only through
        // view callbacks.
        addSubscription(mHApi.getDoctorInfo()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<InformaionBean>() {
                    @Override
                    public void call(InformaionBean informaionBean) {

                        //存储资料
                        if(informaionBean==null){
                            // With no profile there is nothing to store, so the user is sent to
                            // fill in their information.
                            mView.tochangeInformation();
                        }else{
                            // Stores the profile, then picks the screen. A Doctor_Is_Checked value
                            // of exactly 2, or a hospital id whose StringUtils.getS form is not
                            // empty, leads to the main screen. A null check value with an empty
                            // hospital id leads to profile completion.
                            LocalStorage.setUser(informaionBean);
                            LocalStorage.getInstance().saveUser();
                            //当账号信息完善 或 账号有获得到所属机构时
                            if((informaionBean.getDoctor_Is_Checked()!=null && informaionBean.getDoctor_Is_Checked() == 2)
                                                        || !"".equals(StringUtils.getS(informaionBean.getHospital_Id()))){
                                // 进入主页面
                                mView.fechSuccess();

                            }else{
                                mView.tochangeInformation();
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The view gets the throwable's message, which may be null, before the
                        // shared handleError runs.
                        mView.fechFailue(throwable.getMessage());
                        handleError(throwable);
                    }
                })
        );

    }


    /**
     * Picks the next screen without server data; it is used when offline or when a request fails.
     * Order matters: an empty stored policy version shows the policy dialog with version "1" and
     * returns before the storage check. Otherwise low free storage blocks the app, a stored login
     * reports a failure with an empty message, and no login goes to the login screen.
     */
    private void handleFail() {
        boolean lessthan200M = FileUtils.getSDCardAvailSizeLess200M();
        //当用户同意过隐私协议政策后，隐私政策无需弹窗
        if(TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())){
            mView.showPolicyDialog("1");
            return;
        }

        if (lessthan200M) {
            mView.showNoAvailDialog();
        } else {

            //存在本地登录账户信息
            if (LocalStorage.getInstance().isLogin()) {

                // In WelcomeActivity, fechFailue still opens the main screen after one second, so
                // a stored login gets the user in without a fresh profile.
                mView.fechFailue("");

            } else {

                mView.navigateToLoginActivity();
            }
        }
    }

    @Override
    public void handleStorageAndInformation() {

        // Offline, the view shows its network error state and handleFail picks the screen from
        // local data.
        if (!NetUtils.isNetworkConnected(mActivity)) {

            mView.showNetErrorView();
            handleFail();

        } else {

            Subscription subscribe = null;

            // When logged in, the profile and the storage config are requested together. zip emits
            // one combined bean only after both succeed, and a failure of either goes to the error
            // callback.
            if (LocalStorage.getInstance().isLogin()) {// 存在本地登录账户信息

                //如果有网络,都先检查参数配置信息
                subscribe = Observable.zip(
                        this.mHApi.getDoctorInfo()
                                .compose(RxResultHelper.handleResult()),

                        this.mHApi.getConfigAvailSize()
                                .compose(RxResultHelper.handleResult()),

                        (informaionBean, configAvailSizeBean) -> new InfomationConfigStrogeBean(informaionBean, configAvailSizeBean))

                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(mbean -> {

                            ConfigAvailSizeBean configAvailSizeBean = mbean.getConfigAvailSizeBean();
                            InformaionBean informaionBean = mbean.getInformaionBean();

                            // The storage check comes first. When the config flags an update and
                            // FileUtils reports less free space than the configured size, the
                            // no-space dialog is shown and the profile is neither stored nor used.
                            // A null config skips the check.
                            if (configAvailSizeBean != null && configAvailSizeBean.isApp_is_update() &&
                                    FileUtils.getSDCardAvailSizeLess(configAvailSizeBean.getSize())) {

                                mView.showNoAvailDialog();

                                return;
                            }

                            if(informaionBean==null){
                                // A null profile clears the locally stored user data before
                                // sending the user to profile completion.
                                LocalStorage.getInstance().clearUserData();
                                mView.tochangeInformation();
                            }else{
                                //存储资料
                                LocalStorage.setUser(informaionBean);
                                // Unlike getInformation, this path also stores the user id before
                                // saving. The screen is then chosen by the same
                                // checked-or-hospital rule.
                                LocalStorage.getInstance().setId(informaionBean.getUser_id());
                                LocalStorage.getInstance().saveUser();
                                //当账号信息完善 或 账号有获得到所属机构时
                                if((informaionBean.getDoctor_Is_Checked()!=null && informaionBean.getDoctor_Is_Checked() == 2)
                                        || !"".equals(StringUtils.getS(informaionBean.getHospital_Id()))){
                                    // 进入主页面
                                    mView.fechSuccess();

                                }else{
                                    mView.tochangeInformation();
                                }

                            }


                        }, throwable -> {
                            // A failure of either request runs the shared error handling, then
                            // falls back to the local decision in handleFail.
                            handleError(throwable);
                            handleFail();

                        });


            } else {

                //如果有网络,都先检查参数配置信息
                subscribe = this.mHApi.getConfigAvailSize()
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .compose(RxResultHelper.handleResult())
                        .subscribe(configAvailSizeBean -> {

                            // When not logged in, only the storage config is fetched. The same
                            // free-space rule applies, and otherwise the user goes to the login
                            // screen after the view's delay.
                            if (configAvailSizeBean != null && configAvailSizeBean.isApp_is_update() &&
                                    FileUtils.getSDCardAvailSizeLess(configAvailSizeBean.getSize())) {

                                mView.showNoAvailDialog();

                                return;
                            }

                            mView.navigateToLoginActivity();

                        }, throwable -> {
                            handleError(throwable);
                            handleFail();
                        });
            }

            // Registers whichever request was started so it is tracked with the presenter's other
            // subscriptions.
            if (subscribe != null) {
                addSubscription(subscribe);
            }
        }
    }

    /**
     * 请求隐私政策接口，检测版本号
     */
    @Override
    public void getPolicyInfo() {
        // The agreed version is read before the request, so the comparison uses the value stored
        // at call time. A stored version that differs from the server's shows the policy dialog
        // with the server's version; the dialog's callback in WelcomeActivity resumes at
        // handleStorageAndInformation.
        String prolicy = LocalStorage.getInstance().getProlicy();
        addSubscription(mHApi.getPolicyInfo()
                .compose(SchedulersCompat.applyIoSchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new Action1<PolicyBean>() {
                    @Override
                    public void call(PolicyBean policyBean) {
                        if(StringUtils.equals(prolicy, policyBean.getVersion_no())){
                            handleStorageAndInformation();
                        }else {
                            mView.showPolicyDialog(policyBean.getVersion_no());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed policy request does not block startup. The dialog then appears
                        // only if a later request also fails and no version was ever agreed,
                        // through handleFail.
                        handleStorageAndInformation();
                    }
                }));

    }


    /**
     * 校验应用签名(签名SHA1值的MD5)
     * @return 签名是否合法
     */
    @Override
    public boolean singInfo(){

        //MD5 签名校验
        try {
            // Reads this app's first signing certificate; a NameNotFoundException is caught and
            // counts as a failed check.
            PackageInfo packageInfo = mActivity.getPackageManager()
                    .getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);

            // The certificate's SHA-1 is formatted as colon-separated upper-case hex and hashed
            // with Md5Util. The check passes only when that digest is non-null and equals the
            // expected constant exactly, so a case difference fails it.
            String sha1Value = signatureToSha1(packageInfo.signatures[0]).toUpperCase();

            String md5Str = Md5Util.getMessageDigest(sha1Value.getBytes());
            Logger.d("AAAAA",md5Str);
            if (md5Str!=null && md5Str.equals("E5D6F252CE8471EF1CB6DF8CAA2720FF") ){
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Parses the signature bytes as an X.509 certificate and returns the SHA-1 of the
     * certificate's whole encoding. Exceptions from factory creation, parsing or hashing are
     * printed and swallowed; a failed hash leaves the result null.
     */
    public String signatureToSha1(Signature m) {
        ByteArrayInputStream serializedCertificate = new ByteArrayInputStream(m.toByteArray());
        CertificateFactory certFactory = null;
        try {
            certFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate x509Certificate = null;
        try {
            x509Certificate = (X509Certificate)
                    certFactory.generateCertificate(serializedCertificate);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String sha1 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(x509Certificate.getEncoded());
            sha1 = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return sha1;
    }

    /**
     * Turns bytes into upper-case two-digit hex joined by colons. Integer.toHexString sign-extends
     * negative bytes, so -1 gives "ffffffff" and keeps its last two characters, "FF". A byte of 5
     * gives "5" and is padded to "05", so {5, -1} becomes "05:FF". An empty array gives an empty
     * string, and no colon follows the last pair.
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    /**
     * Produces lower-case hex without separators; masking with 0xff treats each byte as unsigned,
     * so -1 becomes "ff". Null or empty input returns an empty string.
     */
    public String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0) {
            return "";
        }

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            hexString.append(String.format("%02x", byteArray[i] & 0xff));
        }
        return hexString.toString();
    }
}
