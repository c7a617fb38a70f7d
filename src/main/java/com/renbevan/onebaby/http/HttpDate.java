/*
 * Holds app-wide constants: server and download URLs, string keys, layout sizes, the database
 * name, the local storage folder, and the share link and logo.
 */
package com.renbevan.onebaby.http;

import android.os.Environment;

import java.io.File;

public class HttpDate {
    public static final String BASEPATH1 = "http://main.example/mobile/";
    public static final String PIC = "http://main.example/runreso/ebaby/";
    public static final String basePath2 = "http://main.example";

    public static final String DDPAth = "http://page.example/page/apk_download.html";

    public static final String WJW = "wjw_downloadtime";

    public static final String ED = "ebaby_encoding";

    public static final String LOGIN = "ebaby_login_bean";

    public final static String LOGINSTATE = "ebaby_login_state";

    public final static String A = "ebaby_a";
    public final static String B = "ebaby_b";

    public final static String HOME = "ebaby_home_bean";

    public final static String PARENT = "ebaby_parents_bean";

    public final static String DC = "ebaby_encodeChars";

    public final static String LOGINMOBILE = "ebaby_login_mobile";

    public final static String CHILDCHECKED = "children_checked";

    public static final String PROVE = "system_prove";

    /**
     * tHigh, bHigh, TAG, DBNAME, SUCCESS_CODE and the later non-final fields are public static, so
     * any code can reassign them and every reader sees the new value.
     */
    public static int tHigh = 45;
    public static int bHigh = 70;


    public static boolean TAG = true;

    public static String DBNAME = "ebaby_dbname.db";

    /**
     * Both values are computed once, when the class first loads, so PATH stays at that moment's
     * external storage directory followed by /ebaby/.
     */
    public static File file = Environment.getExternalStorageDirectory();
    public static String PATH = file.getPath() + "/ebaby/";

    public static String SUCCESS_CODE = "0000";

    public final static String PATHLIST_INSTANT = "pathlist_instant";
    public final static String PATHLIST_BABY = "pathlist_baby";

    public static String appAddress = "http://main.example/mobile/common.do?shareDownload";
    /**
     * 分享APP的logo
     */
    public static String SHARE_LOGO = "http://main.example/resources/images/eb_logo.png";

}
