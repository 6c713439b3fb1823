/*
 * Caches session values (token, id, prolicy, phone, login flag) in memory and mirrors them to
 * preferences through SPUtil. Getters fall back to the stored value when the cache looks unset.
 * Some setters also push the value to the chat SDK, Bugly crash reports or Zhuge analytics. The
 * static user bean is loaded lazily from JSON and persisted by saveUser, which also passes the
 * doctor's name, avatar and a department-derived type to the chat UI. clearData resets the login
 * flag, both user records and the token.
 */
package com.hq.hepatitis.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hq.hepatitis.bean.InformaionBean;
import com.hq.hepatitis.ui.HApplication;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.utils.SPUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalStorage {

    /**
     * Created lazily by getInstance, but the constructor is public, so other instances can exist
     * and read the same stored keys.
     */
    private static LocalStorage instance;
    private final Gson gson = new Gson();
    private static final String TOKEN = "token";
    private static final String ID = "id";
    private static final String PROLICY = "prolicy";
    private static final String USER = "user";
    private static final String LOCAL_USER = "local_user";
    private static final String PHONE = "phone";
    private static final String IS_LOGIN = "isLogin";
    private static final String GROUP_ID = "group_id";
    private static final String HISTORY = "history";
    /**
     * Static, so it is shared by all instances; null means not loaded yet, or cleared.
     */
    public static InformaionBean user;
    /**
     * A null or empty cache value makes the matching getter re-read preferences, except phone,
     * which re-reads only on null.
     */
    private String token, id, prolicy, phone;
    private HApplication context;

    private boolean isLogin = false;

    public LocalStorage(HApplication context) {
        this.context = context;
    }

    public static LocalStorage getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage(HApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // An empty string counts as unset, so after setToken("") each call reads preferences
        // again.
        if (token == null || token.equals("")) {
            token = (String) SPUtil.get(context, TOKEN, "");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SPUtil.putAndApply(context, TOKEN, token);
        // The token is also given to the chat UI's PreferenceManager.
        PreferenceManager.getInstance().setToken(token);
    }

    public String getId() {
        if (id == null || id.equals("")) {
            id = (String) SPUtil.get(context, ID, "");
        }
        return id;
    }

    public void setId(String id) {
        // A null id is ignored and the previous id is kept; an empty string is still stored.
        if (id == null) {
            return;
        }
        this.id = id;
        // Identifies the analytics user by id alone, with no properties.
        ZhugeUtils.getInstance().setUser(id, null);
        SPUtil.putAndApply(context, ID, id);
    }

    public String getProlicy() {
        if (prolicy == null || prolicy.equals("")) {
            prolicy = (String) SPUtil.get(context, PROLICY, "");
        }
        return prolicy;
    }

    public void setProlicy(String prolicy) {
        if (prolicy == null) {
            return;
        }
        this.prolicy = prolicy;
        SPUtil.putAndApply(context, PROLICY, prolicy);
    }

    public String getPhone() {

        // Only null triggers a read, so a cached empty string is returned without checking
        // preferences again.
        if (phone == null) {
            phone = (String) SPUtil.get(context, PHONE, "");
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SPUtil.putAndApply(context, PHONE, phone);
        // The crash-report id is set only when StringUtils.noEmpty accepts the phone, but the chat
        // helper receives the phone in every case.
        if (StringUtils.noEmpty(phone))
            CrashReport.setUserId(phone);
        DemoHelper.getInstance().setCurrentUserName(phone);
    }

    public boolean isLogin() {
        // Only a false cache triggers a read; once true, it stays true in memory until
        // setLogin(false).
        if (!isLogin) {
            isLogin = (boolean) SPUtil.get(context, IS_LOGIN, false);
        }
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
        SPUtil.putAndApply(context, IS_LOGIN, login);
    }


    /**
     * Gson returns null for the empty default string, so user stays null and later calls retry; a
     * parse exception yields an empty InformaionBean instead.
     */
    public static InformaionBean getUser() {
        if (user == null) {
            try {
                String json = (String) SPUtil.get(HApplication.getInstance(), USER, "");
                user = new Gson().fromJson(json, InformaionBean.class);
            } catch (Exception e) {
                user = new InformaionBean();
            }
        }
        return user;
    }

    /**
     * Changes memory only; saveUser writes it to preferences.
     */
    public static void setUser(InformaionBean user) {
        LocalStorage.user = user;
    }

    /**
     * Reads the separate LOCAL_USER key on every call with no caching, and returns null when
     * nothing is stored or parsing fails.
     */
    public InformaionBean getLocalInformaionBean() {
        InformaionBean informaionBean = null;
        try {
            String json = (String) SPUtil.get(HApplication.getInstance(), LOCAL_USER, "");
            informaionBean = new Gson().fromJson(json, InformaionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return informaionBean;
    }

    public void clearLocalInformaionBean() {
        SPUtil.putAndApply(context, LOCAL_USER, "");
    }

    /**
     * A null bean is ignored, so the stored JSON is left unchanged.
     */
    public void updataLocalInformaionBean(InformaionBean informaionBean) {
        if (informaionBean != null) {
            String json = gson.toJson(informaionBean);
            SPUtil.putAndApply(context, LOCAL_USER, json);
        }
    }

    /**
     * The user JSON is written before the try block, so it stays stored even if a later chat or
     * analytics step throws.
     */
    public void saveUser() {
        if (LocalStorage.user == null)
            return;
        String json = gson.toJson(LocalStorage.user);
        SPUtil.putAndApply(context, USER, json);
        try {
            PreferenceManager.getInstance().setCurrentUserNick(LocalStorage.user.getDoctor_Name());
            PreferenceManager.getInstance().setCurrentUserAvatar(LocalStorage.user.getDoctor_Photo());
            // The first match wins: a department containing 感染 or 肝病 gives "0", then 妇产 gives "1",
            // then 儿科 gives "2". An empty or unmatched department gives "".
            String doctorType = "";
            if (!TextUtils.isEmpty(LocalStorage.user.getDepartment_Id())) {
                if (LocalStorage.user.getDepartment_Id().contains("感染") || LocalStorage.user.getDepartment_Id().contains("肝病")) {
                    doctorType = "0";
                } else if (LocalStorage.user.getDepartment_Id().contains("妇产")) {
                    doctorType = "1";
                } else if (LocalStorage.user.getDepartment_Id().contains("儿科")) {
                    doctorType = "2";
                }
            }
            EaseUI.getInstance().setDoctorType(doctorType);
            EaseUI.getInstance().setPaitentGroupID(LocalStorage.user.getGroup_Id());
            // The chat contact is keyed by the stored phone, not by the user id.
            EaseUser user = new EaseUser(getInstance().getPhone());
            user.setAvatar(LocalStorage.user.getDoctor_Photo());
            user.setNickname(LocalStorage.user.getDoctor_Name());
            DemoHelper.getInstance().saveContact(user);
            if (DemoHelper.getInstance().isLoggedIn()) {
                // Runs off the calling thread, with the name read here. The "" + prefix turns a null
                // name into the text "null" instead of passing null.
                final String nick = "" + LocalStorage.user.getDoctor_Name();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.getInstance().updateCurrentUserNick(nick);
                    }
                }).start();
            }
            // The same five properties are sent by savaUserToZhuge.
            JSONObject object = new JSONObject();
            object.put("手机号", getPhone());
            object.put("科室", LocalStorage.user.getDepartment_Id());
            object.put("所在医院", LocalStorage.user.getHospital_Id());
            object.put("职称", LocalStorage.user.getTitle_Id());
            object.put("姓名", LocalStorage.user.getDoctor_Name());

            ZhugeUtils.getInstance().setUser(getId(), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the analytics profile from the in-memory user, without writing preferences or
     * touching chat; nothing is sent while user is null.
     */
    public void savaUserToZhuge() {
        if (user == null)
            return;
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("手机号", getPhone());
            object.put("科室", user.getDepartment_Id());
            object.put("所在医院", user.getHospital_Id());
            object.put("职称", user.getTitle_Id());
            object.put("姓名", user.getDoctor_Name());
            ZhugeUtils.getInstance().setUser(getId(), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears only the user record; the login flag, token and LOCAL_USER data remain.
     */
    public void clearUserData() {
        setUser(null);
        SPUtil.putAndApply(context, USER, "");
    }

    /**
     * Id, phone, prolicy and group id are kept. setToken("") also clears the token held by the
     * chat PreferenceManager.
     */
    public void clearData() {
        setLogin(false);
        LocalStorage.user = null;
        clearLocalInformaionBean();
        SPUtil.putAndApply(context, USER, "");
        setToken("");
    }

    /**
     * Not cached, so each call reads preferences.
     */
    public String getGroupID() {
        return (String) SPUtil.get(context, GROUP_ID, "");
    }

    public void setGroupID(String groupID) {
        SPUtil.putAndApply(context, GROUP_ID, groupID);
    }
}
