/*
 * Holds names shared between screens: the score keys read for the home balance, the first-entry
 * key, and the bundle key passed to the splash screen.
 */
package com.xiao.monkeydiscover.common;

/**
 * 共同常量类
 */
public class Constants {

    //存放位置
    public static String SHARED_PATH = "app_share";
    //本地蚂蚁钱包数据
    public static String YM_SHARED = "ymscore";
    //本地斗利积分数据
    public static String DL_SHARED = "dlscore";

    public static String FIRST_SHRED = "first_enter";

    public static String SPLASH_FALG = "first_flag";





}
