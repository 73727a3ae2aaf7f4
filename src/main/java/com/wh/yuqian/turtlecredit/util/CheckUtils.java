package com.wh.yuqian.turtlecredit.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class CheckUtils {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ZW = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
    private static final Pattern LEGAL = Pattern.compile("^[A-Za-z0-9_\\-/]*$");
    private static final Pattern PSW20 = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7e]{6,20}$");

    /**
     * 真实姓名：2-15个汉字，少数民族姓名中间可带"·"
     */
    public static boolean isName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 15 && NAME.matcher(name).matches();
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChineseChar(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 网贷名称：含有汉字，只能由汉字、字母、数字组成
     */
    public static boolean checkZW(String str) {
        return str != null && ZW.matcher(str).matches() && isChineseChar(str);
    }

    /**
     * 征信中心登录名、身份验证码含有字母、数字、"_"、"-"、"/"以外的字符时为非法
     */
    public static boolean isIllegal(String str) {
        return str == null || !LEGAL.matcher(str).matches();
    }

    /**
     * 征信中心密码：6-20位，必须同时含有字母和数字，不含空格和汉字
     */
    public static boolean checkPsw20(String psw) {
        return psw != null && PSW20.matcher(psw).matches();
    }
}
