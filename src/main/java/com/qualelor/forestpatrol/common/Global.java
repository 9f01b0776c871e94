/*
 * Shared constants: string keys for preferences and intent extras, page sizes, request codes and
 * time spans. Interface fields are implicitly public static final, so each is a compile-time
 * constant.
 */
package com.qualelor.forestpatrol.common;

public interface Global {
    String REQUEST_COUNT = "REQUEST_COUNT";
    String APP_VERSIONS_NAME = "app_version_Name";
    String CHANGE_MOBILE = "changemobile";
    String REGISTER = "register";
    //密码更新
    String PSW_UPDATE = "pwd_update";
    //密码重置
    String PSW_RESET = "pwd_reset";
    //闹钟的action，给的值是个字符串，随便给不重复就行
    String ACTION_TIME_CLOCK = "action_time_clock";
    //极简模式是否启用震动
    String IS_VIBRATION = "is_vibration";
    //极简模式是否启用语音播报
    String IS_VOICE = "is_voice";
    //sp最后一次记录面积节点位置
    String LAST_AREA_LATLNG = "last_area_latlng";
    //sp是否登录标志
    String IS_LOGINED = "isLogined";
    //sp是否是第一次登录
    String IS_FIRST = "isFirst";

    String INTENT_KEY = "intent_key";
    String INTENT_ID = "intent_id";

    String INTENT_INFO = "intent_info";
    String INTENT_RES_INFO = "intent_res_info";
    //每页最大条数
    int PAGE = 20;
    //主页 需要显示的举报记录数量
    int IMAGE_SHOW_MAX = 4;


    // =========登录数据======
    String USER_INFO = "user_info";
    String USER_ACCOUNT = "user_account";
    String USER_PSW = "user_psw";
    String USER_EXPIRE_TIME = "user_expire_time";
    String USER_TOKEN = "user_token";

    /**
     * The request codes in this interface, 100 through 104, are all different from one another.
     */
    int CAMERA_CODE = 102;
    int CAMERA_ALBUM = 103;
    int MAP_MEASURE = 104;

    /**
     * 3600 * 24 = 86400, a day counted in seconds, unlike DAY_MS, which counts milliseconds.
     */
    int DAY = 3600 * 24;
    int IMAGE_COMPRESS_SIZE = 500;


    int SCAN = 100;
    int SCAN_BANCK = 101;

    /**
     * 3,600,000 ms; HOUR_3 is 10,800,000 and DAY_MS is 86,400,000, all well inside the int range.
     */
    int HOUR = 60 * 60 * 1000;
    int DAY_MS = 60 * 60 * 24 * 1000;
    int HOUR_3 = HOUR * 3;
}
