/*
 * Groups app-wide constants: the H5 page addresses for agreements, disclaimer and help, the
 * website and app-store links, the payment return address, assistant name, service phone, intro
 * text and local storage directory. All are static finals with no logic, and only STORAGE_DIR is
 * computed.
 */
package com.wh.yuqian.turtlecredit.config;

import android.os.Environment;

/**
 * app常量类
 */

public class AppConstants {
    public static final String PROTOCOL_URL = "http://www.portal-host.example:9907/loanMarket/protocol";//数据授权网贷协议h5 地址
    public static final String DECLARE_URL = "http://www.portal-host.example:9907/loanMarket/declare"; //免费声明h5 地址
    public static final String NO_CREDIT_URL="http://www.portal-host.example:9907/loanMarket/noCredit"; //信用无忧服务协议h5 地址
    public static final String REG_HELP_URL="http://www.portal-host.example:9907/loanMarket/regHelp";//帮助中心h5 地址
    public static final String VIP_PROTOCOL_URL = "http://www.portal-host.example:9907/loanMarket//vipProtocol";//vip服务协议h5 地址

    /**
     * Holds the same address as REG_HELP_URL.
     */
    public static final String REG_HELP_URL_2="http://www.portal-host.example:9907/loanMarket/regHelp";//帮助中心h5 地址

    public static final String WEBSITE_URL="http://www.product-site.example";

    public static final String ASSISTANT_NAME="神龟小助手";
    public static final String SERVICE_PHONE="000-00000000";


    public static final String INTRO_TEXT="神龟信用是示例科技集团独立研发、运营的一款及时提供查询信用及其延伸服务的工具类产品。帮助用户在当今信用社会了解信用，珍惜信用以及运用信用，让信用更简单，生活更精彩。";
    public static final String PAY_CALLBACK_URL = "http://checkout-return.example";
    public static final String APP_STORE_URL ="http://a.app.qq.com/o/simple.jsp?pkgname=com.yuqian.zhouzhuanwang";

    /**
     * Evaluated once when the class loads: the external storage root returned at that moment,
     * followed by the /TurtleCredit folder.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory() + "/TurtleCredit";
}
