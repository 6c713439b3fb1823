/*
 * Builds a user request from a name, password, app version, device model, device version and code.
 * The constructor fixes the app type and user type at 2 and fills the device identifier itself.
 */
package com.hq.hepatitis.bean.request;

import com.hq.hepatitis.utils.AndroidUtil;

public class RequestUser {

    /**
     * user_Name : string
     * user_PassWord : string
     * user_App_Type : 2
     * user_App_version : 1
     * user_Device_Model : string
     * user_Device_Version : string
     * code : string
     * user_Type : 2
     * user_device_unique_identify : string
     */

    private String user_Name;
    private String user_PassWord;
    /**
     * Boxed Integer is used here, but the constructor always assigns 2, so these are never null
     * after construction.
     */
    private Integer user_App_Type;
    private String user_App_version;
    private String user_Device_Model;
    private String user_Device_Version;
    private String code;
    private Integer user_Type;
    private String user_device_unique_identify;

    public RequestUser(String user_Name, String user_PassWord, String user_App_version, String user_Device_Model, String user_Device_Version, String code) {
        this.user_Name = user_Name;
        this.user_PassWord = user_PassWord;
        user_App_Type = 2;
        this.user_App_version = user_App_version;
        this.user_Device_Model = user_Device_Model;
        this.user_Device_Version = user_Device_Version;
        this.code = code;
        user_Type = 2;
        // The device id is read from AndroidUtil each time a request object is built.
        user_device_unique_identify = AndroidUtil.getDeviceId();
    }

}
