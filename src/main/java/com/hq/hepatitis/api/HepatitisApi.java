/*
 * Declares the server endpoints as a Retrofit interface. HepatitisClient turns it into a proxy, so
 * each method maps to one HTTP path relative to the base URL. Each method returns an RxJava
 * Observable of ApiResponse wrapping the typed payload, and the request is only sent once the
 * Observable is subscribed. Body arguments are serialized to JSON and responses parsed by the Gson
 * converter. Path arguments are written into the URL as text. The login token header is not
 * declared here; the shared OkHttp client adds it to every request.
 */
package com.hq.hepatitis.api;

import com.hq.hepatitis.bean.AdviceItemBean;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.bean.ApiTokenBean;
import com.hq.hepatitis.bean.AssayBean;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.bean.BabyIDsBean;
import com.hq.hepatitis.bean.ConfigAvailSizeBean;
import com.hq.hepatitis.bean.ConsultTimeBean;
import com.hq.hepatitis.bean.CountBean;
import com.hq.hepatitis.bean.DapartmentBean;
import com.hq.hepatitis.bean.FocusBean;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.bean.ManagementBean;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.PatientBean;
import com.hq.hepatitis.bean.PatientHomeBean;
import com.hq.hepatitis.bean.PolicyBean;
import com.hq.hepatitis.bean.ProblemBean;
import com.hq.hepatitis.bean.ProfessionalBean;
import com.hq.hepatitis.bean.RecordsBean;
import com.hq.hepatitis.bean.RequestNotificationBean;
import com.hq.hepatitis.bean.UpComingBean;
import com.hq.hepatitis.bean.UpdateBean;
import com.hq.hepatitis.bean.User;
import com.hq.hepatitis.bean.request.ApiTokenRequest;
import com.hq.hepatitis.bean.request.PhoneRequest;
import com.hq.hepatitis.bean.request.RequestAmong;
import com.hq.hepatitis.bean.request.RequestPatient;
import com.hq.hepatitis.bean.request.RequestPromble;
import com.hq.hepatitis.bean.request.RequestSuggestion;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hq.library.bean.ApiResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 描述：请求API
 */
public interface HepatitisApi {


    /**
     * 公共模块
     **/
    @POST("user/v4/login")
    Observable<ApiResponse<User>> login(@Body RequestUser requestUser);

    /**
     * Overloads login: this variant sends phone and password as path segments of a GET and gets
     * back a plain string, while the other posts a RequestUser body and gets back a User.
     */
    @GET("user/login/{phone}/{passWord}/2")
    Observable<ApiResponse<String>> login(@Path("phone") String phone, @Path("passWord") String passWord);

    /**
     * The only method that declares its own header; the caller supplies the apiToken value,
     * separately from the token header the HTTP client adds.
     */
    @POST("user/v4/sentMessageYunPian")
    Observable<ApiResponse<String>> getCodeV4(@Body PhoneRequest phoneRequest, @Header("apiToken") String apiToken);

    /**
     * Reuses the RequestUser body from login and register, but sends it with PATCH.
     */
    @PATCH("user/forgetPassword")
    Observable<ApiResponse<String>> forgetPassword(@Body RequestUser requestUser);

    @POST("user/regeister")
    Observable<ApiResponse<String>> register(@Body RequestUser requestUser);

    /**
     * Like the two lookups below, this takes no arguments and returns a whole list in one
     * response.
     */
    @GET("user/getDoctorTitles")
    Observable<ApiResponse<List<ProfessionalBean>>> getProfessional();

    @GET("user/getHospitals")
    Observable<ApiResponse<List<HospitalBean>>> getHosptials();

    @GET("user/getDepartments")
    Observable<ApiResponse<List<DapartmentBean>>> getDapartments();


    /******************关注模块*************************/
    @GET("archives/v3/patient/count")
    Observable<ApiResponse<CountBean>> getCount();

    /**
     * Both segments are strings, unlike the int start of the lists below, so callers must pass
     * them already formatted.
     */
    @GET("archives/v3/patient/count/detail/{start}/{count_Type}")
    Observable<ApiResponse<List<PatientHomeBean>>> getPatientHomeByType(@Path("start") String start,
                                                                        @Path("count_Type") String countType);

    /**
     * The int start is written into the URL as its decimal text, for example 20 becomes the
     * segment "20".
     */
    @GET("archives/doctor/getDoctorNeedList/{start}")
    Observable<ApiResponse<List<UpComingBean>>> getUpComing(@Path("start") int start);

    /**
     * The URL order is type then start, matching the argument order, so getUpComingByFollowUp(2,
     * 0) requests the path ending in /2/0.
     */
    @GET("archives/doctor/getDoctorNeedListByType/{type}/{start}")
    Observable<ApiResponse<List<UpComingBean>>> getUpComingByFollowUp(@Path("type") int type, @Path("start") int start);

    /**
     * This list and getHadDealFocus share FocusBean and differ only in the path they call.
     */
    @GET("archives/doctor/getDoctorEmphasisList/{start}")
    Observable<ApiResponse<List<FocusBean>>> getTodoFocus(@Path("start") int start);

    @GET("archives/doctor/getDoctorEmphasisListAlready/{start}")
    Observable<ApiResponse<List<FocusBean>>> getHadDealFocus(@Path("start") int start);

    /**
     * A PATCH with no body; the user id in the path is the only data sent besides headers.
     */
    @PATCH("archives/doctor/updatePatientReadStates/{user_Id}")
    Observable<ApiResponse<String>> changeReadStates(@Path("user_Id") String userId);


    /******************我的提醒模块*************************/
    @GET("archives/doctor/homepage")
    Observable<ApiResponse<ManagementBean>> getManagement();

    /**
     * 我的个人信息
     */
    @GET("patientUserInfo/getMyBaseInfo/{phone}")
    Observable<ApiResponse<PatientBaseInfoBean>> getBaseInfo(@Path("phone") String phone);

    /**
     * Posts the same bean type that getBaseInfo returns, so a fetched object can be edited and
     * sent back.
     */
    @POST("patientUserInfo/updatePatientBaseInfo")
    Observable<ApiResponse<String>> upDataBaseInfo(@Body PatientBaseInfoBean bean);

    /**
     * Sends the int type as a path segment of a GET and returns only a string result.
     */
    @GET("patientUser/switchUserType/{type}")
    Observable<ApiResponse<String>> changeType(@Path("type") int type);

    /**
     * Reads a PolicyBean from the config/app/version path.
     */
    @GET("config/app/version")
    Observable<ApiResponse<PolicyBean>> getPolicyInfo();

    /******************病例列表模块*************************/
    @POST("archives/patient/selectPatientList")
    Observable<ApiResponse<PatientBean>> getPatients(@Body RequestPatient requestPatient);

    /**
     * 获取病例详细
     *
     * @param phone
     * @return
     */
    @GET("archives/patient/detail/{patient_Phone}/{query_From}")
    Observable<ApiResponse<RecordsBean>> getRecords(@Path("patient_Phone") String phone,
                                                    @Path("query_From") String query_From);

    /**
     * Takes only the patient phone in the path and returns a string payload.
     */
    @GET("archives/patient/suggest/{patient_Phone}")
    Observable<ApiResponse<String>> suggest(@Path("patient_Phone") String phone);

    /**
     * 获取自己的病例
     *
     * @param phone
     * @return
     */
    @GET("archives/patient/{patient_Phone}")
    Observable<ApiResponse<MedicalRecordsBean>> getMedicaRecords(@Path("patient_Phone") String phone);

    //获取孕产建档id列表
    @GET("archives/patient/queryMyPatientBabyIdList/{patient_Phone}")
    Observable<ApiResponse<BabyIDsBean>> getBabyIDs(@Path("patient_Phone") String patient_Phone);

    //获取宝宝检测数据
    @GET("archives/baby/{patient_Phone}")
    Observable<ApiResponse<List<BabyAssayBean>>> getBabyAssay(@Path("patient_Phone") String patient_Phone);

    /**
     * 获取建议病例
     *
     * @param userId
     * @return
     */
    @GET("archives/patient/getSuggestionRecord/{patient_User_Id}")
    Observable<ApiResponse<List<AdviceItemBean>>> getSuggestionRecord(@Path("patient_User_Id") String userId);

    /********************检测单*************************/
    @Multipart
    @POST("file/upload")
    Observable<ApiResponse<List<String>>> upload(@PartMap Map<String, RequestBody> params);

    /**
     * addAssay and uploadAmong post to the same archives/assay/add path with different body types,
     * AssayBean here and RequestAmong below, and both parse the reply as AssayBean.
     */
    @POST("archives/assay/add")
    Observable<ApiResponse<AssayBean>> addAssay(@Body AssayBean bean);

    /**
     * Whichever body type is passed, Gson serializes that object's own fields.
     */
    @POST("archives/assay/add")
    Observable<ApiResponse<AssayBean>> uploadAmong(@Body RequestAmong bean);

    //获取检测单历史
    @GET("archives/assay/query/{phone}/{start}")
    Observable<ApiResponse<List<AmongBean>>> getAmongList(@Path("phone") String phone,
                                                          @Path("start") int start);

    //删除检测单
    @GET("archives/assay/delete/{id}")
    Observable<ApiResponse<String>> deleteAmong(@Path("id") String id);

    /**
     * Removes an assay by a POST to the del path. deleteAmong instead uses a GET on the delete
     * path; both return only a string.
     */
    @POST("archives/assay/del/{assay_Id}")
    Observable<ApiResponse<String>> deleteAssay(@Path("assay_Id") String assay_Id);

    //获取放弃原因列表
    @GET("archives/doctor/getGiveUpReasonList/{user_Id}")
    Observable<ApiResponse<List<ProblemBean>>> getProblem(@Path("user_Id") String user_Id);

    //添加放弃原因
    @POST("archives/doctor/addGiveupReason")
    Observable<ApiResponse<String>> postPromble(@Body RequestPromble promble);


    /**
     * Shares the config/app/update prefix with cheakUpdate below, which adds two fixed segments
     * and parses an UpdateBean instead.
     */
    @GET("config/app/update")
    Observable<ApiResponse<ConfigAvailSizeBean>> getConfigAvailSize();


    //检查更新
    @GET("config/app/update/andriod/2")
    Observable<ApiResponse<UpdateBean>> cheakUpdate();

    /**
     * Takes no arguments; the only per-user value on the request is the token header added by the
     * HTTP client.
     */
    @GET("user/getDoctorClinic")
    Observable<ApiResponse<ConsultTimeBean>> getDoctorClinic();

    /**
     * getDoctorInfo, addDoctorInfo and updateInfomation all use InformaionBean, so one object can
     * be read, created or updated.
     */
    @GET("user/getDoctorInfo")
    Observable<ApiResponse<InformaionBean>> getDoctorInfo();

    /**
     * Creates the record with POST, while updateInfomation sends the same bean with PATCH.
     */
    @POST("user/addDoctorInfo")
    Observable<ApiResponse<String>> addDoctorInfo(@Body InformaionBean bean);

    /**
     * Must send a complete bean, because Gson serializes every non-null field of the object as it
     * stands.
     */
    @PATCH("user/updateDoctorInfo")
    Observable<ApiResponse<String>> updateInfomation(@Body InformaionBean bean);

    /**
     * The clinic time goes into the URL path rather than a body, so it is sent as a single string
     * segment.
     */
    @POST("user/addDoctorClinic/{ClinicTime}")
    Observable<ApiResponse<String>> addDoctorClinic(@Path("ClinicTime") String clinicTime);

    /**
     * Same argument form as addDoctorClinic, but posts to the set path.
     */
    @POST("user/setDoctorClinic/{ClinicTime}")
    Observable<ApiResponse<String>> setDoctorClinic(@Path("ClinicTime") String clinicTime);

    /**
     * Posts a RequestSuggestion body and returns only a string result.
     */
    @POST("archives/doctor/addSuggestion")
    Observable<ApiResponse<String>> addSuggestion(@Body RequestSuggestion requestSuggestion);

    /**
     * Returns an ApiTokenBean; its value is separate from the login token that the HTTP client
     * sends.
     */
    @POST("token/v1/api_token")
    Observable<ApiResponse<ApiTokenBean>> getApiToken(@Body ApiTokenRequest request);

    /**
     * This call and sentDoctorShortNotice take the same RequestNotificationBean and differ only in
     * path.
     */
    @POST("user/doctorShortNoticePush")
    Observable<ApiResponse<String>> doctorShortNoticePush(@Body RequestNotificationBean requestNotification);

    /**
     * Sends the same body type as doctorShortNoticePush to a different path.
     */
    @POST("user/sentDoctorShortNotice")
    Observable<ApiResponse<String>> sentDoctorShortNotice(@Body RequestNotificationBean requestNotification);

    /**
     * The status is passed as a string path segment with no body.
     */
    @POST("user/updateDoctorShortNotice/{status}")
    Observable<ApiResponse<String>> updateDoctorShortNotice(@Path("status") String status);
}
