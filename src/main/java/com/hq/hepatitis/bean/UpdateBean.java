/*
 * Describes the newest release: version name and code, download link, package checksum, change
 * notes and a force-update flag held as an int.
 */
package com.hq.hepatitis.bean;

/** Latest published version of the app. */
public class UpdateBean {
    private String App_Version;
    /**
     * Text, not a number: compared as strings "10" sorts before "9", so version checks must parse
     * it first.
     */
    private String App_Install_Package_Version_Code;
    private String App_Download_Url;
    private String App_Install_Package_Md5;
    private String App_Update_Content;
    private int App_Is_Force_Update;

    public String getApp_Version() {
        return App_Version;
    }

    public String getApp_Install_Package_Version_Code() {
        return App_Install_Package_Version_Code;
    }

    public String getApp_Download_Url() {
        return App_Download_Url;
    }

    public String getApp_Install_Package_Md5() {
        return App_Install_Package_Md5;
    }

    public String getApp_Update_Content() {
        return App_Update_Content;
    }

    public int getApp_Is_Force_Update() {
        return App_Is_Force_Update;
    }
}
