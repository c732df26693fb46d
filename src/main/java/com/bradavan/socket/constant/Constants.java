/*
 * Shared constants: a colour value, single-bit byte masks, and string keys for values passed
 * between screens. For example, DeviceFragment puts a device's name under DEVICE_NAME and its id
 * under DATA_ID into the Bundle it hands to RenameActivity.
 */
package com.bradavan.socket.constant;

public class Constants {
    /**
     * As an int literal, 0xFEFFFFFF has its top bit set, so the stored value is negative.
     */
    public final static int TARGET_SELECT_COLOR = 0xFEFFFFFF;

    /**
     * Single-bit masks, each double the one before: bit0 is 0x01 and bit6 is 0x40. Every value
     * fits in a byte without becoming negative.
     */
    public static final byte bit0 = 0x01;
    public static final byte bit1 = 0x02;
    public static final byte bit2 = 0x04;
    public static final byte bit3 = 0x08;
    public static final byte bit4 = 0x10;
    public static final byte bit5 = 0x20;
    public static final byte bit6 = 0x40;
    public final static String APK_DOWNLOAD_URL = "apkURL";

    //wifi账号
    public final static String WIFI_SSID = "wifi_ssid";
    //wifi密码
    public final static String WIFI_PASSWORD = "wifi_password";
    /**
     * Key for a device id; DeviceFragment stores it next to DEVICE_NAME in the same Bundle.
     */
    public final static String DATA_ID = "data_id";
    /**
     * 语言设置
     */
    public final static String LANGUAGE = "language";
    public final static String CANCEL_MUSIC = "cancel_music";
    //设备开关状态
    public final static String DEVICE_SWITCH_STATUS = "device_switch_status";
    public final static String DEVICE_TYPE = "device_type";
    //注册成功
    public final static String REGISTER_SUCC = "register_succ";

    //用户账号
    public final static String ACCOUNT = "account";
    //账号类型
    public final static String ACCOUNT_TYPE = "account_type";
    //国家名称
    public final static String COUNTRY_NAME = "country_name";
    //区号
    public final static String COUNTRY_NUMBER = "country_number";
    public final static String CURRENT_TIMER_BEAN = "current_timer_bean";
    public final static String FINISH_ACTIVITY = "finish_activity";
    public final static String HAS_ADD_SCENE = "has_add_scene";
    /**
     * This key's string differs from CHANGE_NAME_SUCC's, so code that writes one key and reads the
     * other finds nothing.
     */
    public final static String CHANGE_USERNAME_SUCC = "change_username_succ";
    /**
     * Key under which DeviceFragment passes the current device name to RenameActivity.
     */
    public final static String DEVICE_NAME = "device_name";
    //修改名称成功
    public final static String CHANGE_NAME_SUCC = "change_name_succ";
    //更换头像成功
    public final static String CHANGE_USER_ICON = "change_username_icon";

    /**
     * Like every key here, only the string value matters, so two keys must never share a value.
     */
    public final static String DEVICE_SCENE_LIST = "device_scene_list";
}
