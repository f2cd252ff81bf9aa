/*
 * Shared constants: the preferences file name, storage directory names under a common base
 * directory, broadcast action strings, and two codes that tell system apps from user-installed
 * ones.
 */
package com.normenix.secure;

public class DConstant {

    public static final String sSharedPreferencesName = "com.dodo.gamecenter.settings";
    /**
     * A subdirectory of the BASE_DIR path.
     */
    public static final String APK_DIR = "/baozi/apk/";
    public static final String WebView_BASEUrl = "http://webview.example/";

    // 用户文件下载目录
    public static final String user_DIR = "user/";
    /**
     * app软件目录
     */
    public static final String app_DIR = "app/";
    public static final String BASE_DIR = "/baozi/";
    public static final String UPDATE_ACTION = "com.dodo.gamecenter.UPDATE_ACTION";
    public static final String EXIT_ACTION = "com.dodo.gamecenter.EXIT_ACTION";

    /**
     * 系统自带的软件
     */
    public static final int LOCAL_INSTALLED_APP_SYSTEM = 1;
    /**
     * 用户安装的应用
     */
    public static final int LOCAL_INSTALLED_APP_NORMAL = 2;


}
