package com.qualelor.forestpatrol.common;

public interface Url {
    String URL = "https://patrol.example/api/";
    /**
     * URL_FILE has neither the api segment nor a trailing slash.
     */
    String URL_FILE = "https://patrol.example";

    ///patrol/login 登录
    String USER_LOGIN = "patrol/login";
    ///patrol/passwordReset 忘记密码
    String USER_FORGET_PSW = "patrol/passwordReset";
    ///patrol/changePassword 修改密码
    String USER_CHANGE_PSW = "patrol/changePassword";
    ///patrol/userInfo 获取手机用户个人信息
    String USER_INFO = "patrol/userInfo";
    ///patrol/setUserInfo 修改手机用户姓名、手机
    String USER_INFO_UPDATE = "patrol/setUserInfo";

    ///patrol/sendcode 获取短信验证码（或者语音验证码）
    String GET_CODE = "patrol/sendcode";
    ///patrol/upload 上传文件
    String FILE_UPLOAD = "patrol/upload";

    ///patrol/wildlifeList 野生动物巡护报警记录列表
    String ALARM_ANIMAL_LIST = "patrol/wildlifeList";
    ///patrol/wildlifeAdd 用户上报野生动物巡护报警记录
    String ALARM_ANIMAL_ADD = "patrol/wildlifeAdd";

    ///patrol/insectList 虫害巡护报警记录列表
    String ALARM_INSECT_LIST = "patrol/insectList";
    ///patrol/insectAdd 用户上报虫害巡护报警记录
    String ALARM_INSECT_ADD = "patrol/insectAdd";

    ///patrol/safetyList 人员安全巡护报警记录列表
    String ALARM_PERSON_LIST = "patrol/safetyList";
    ///patrol/safetyAdd 上报人员安全巡护报警记录
    String ALARM_PERSON_ADD = "patrol/safetyAdd";

    ///patrol/measureList 面积测量记录列表
    String AREA_LIST = "patrol/measureList";
    ///patrol/measureAdd 上报面积测量记录
    String AREA_ADD = "patrol/measureAdd";
    ///patrol/measureLast 最近一次面积测量记录
    String AREA_LAST = "patrol/measureLast";

    ///patrol/trajectoryInfo 轨迹详情
    String WALK_INFO = "patrol/trajectoryInfo";
    ///patrol/trajectoryAdd  轨迹上报
    String WALK_ADD = "patrol/trajectoryAdd";
    ///patrol/trajectoryList 轨迹历史查询
    String WALK_LIST = "patrol/trajectoryList";
    ///patrol/version 检测App新版本
    String CHECK_VERSION = "patrol/version";

    ///patrol/announceList 手机端消息公告列表
    String NOTICE_LIST = "patrol/announceList";
    ///patrol/announceInfo 手机端消息公告详情
    String NOTICE_INFO = "patrol/announceInfo";

    /**
     * These common paths are also relative to URL, outside the patrol prefix.
     */
    String HOME_INIT = "common/init";
    String HOME_NOTICE = "common/notice";
    String HOME_BANNER = "common/banner";
    String HOME_REPORT_COUNT = "common/report_count";
}
