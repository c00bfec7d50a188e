/*
 * Holds the share, download and advertisement page links as mutable static strings. The home list
 * fragment passes the six task links to HfiveActivity under the key "URL", one link for each of
 * its rows.
 */
package com.xiao.monkeydiscover.common;

/**
 * 统一常用请求链接
 */
public class Config {
    //默认分享地址
    public static String DEFAULT_SHAREDURL = "http://203.0.113.1:8080/h5/钱宝-手机赚钱.html";
    //分享地址图片
    public static String NET_IMAGESURL = "http://203.0.113.1:8080/images/icon.png";
    //赚钱下载地址
    public static String DOWN_APK = "http://203.0.113.1:8080/apk/money.apk";
    //借贷宝下载地址
    public static String DOWN_JIEDAIBAO_APK = "http://203.0.113.1:8080/apk/jiedaibao.apk";
    //借贷宝分享地址
    public static String JIE_SHARED_URL = "https://invite.example/inviteEvent/index.html#/acceptInvitation?icode=INVITE_CODE&from=qq";
    //广告页面
    public static String taskOne = "http://ads.example/z/20150928/245.html";
    /**
     * taskTwo to taskSix go to rows rl_two to rl_six in the same order; taskOne goes to rl_jie.
     */
    public static String taskTwo = "http://ads.example/z/20150904/166.html";
    public static String taskThree = "http://ads.example/z/20150911/202.html";
    public static String taskFour = "http://ads.example/z/20150911/200.html";
    public static String taskFive = "http://ads.example/z/20150902/157.html";

    public static String taskSix = "http://m.tasks.example/z/20150916/207.html";
}
