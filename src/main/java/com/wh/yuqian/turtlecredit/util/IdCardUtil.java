/*
 * Validates an 18-character ID number in a fixed order and returns a code for the first check that
 * fails. The checks are length, characters, the two-digit region prefix, the birth date in
 * characters 7 to 14, and then the weighted check character. The constructor trims and upper-cases
 * the input once, so a lower-case "x" at the end is accepted.
 */
package com.wh.yuqian.turtlecredit.util;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 18位居民身份证号校验：长度、字符、省份、出生日期、校验码(ISO 7064 MOD 11-2)
 */
public class IdCardUtil {

    public static final int CORRECT = 0;
    public static final int ERROR_LENGTH = 1;
    public static final int ERROR_CHAR = 2;
    public static final int ERROR_PROVINCE = 3;
    public static final int ERROR_BIRTHDAY = 4;
    public static final int ERROR_CHECK_CODE = 5;

    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idCard;

    public IdCardUtil(String idCard) {
        // Null becomes "", which fails the length check with ERROR_LENGTH.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    /**
     * @return 0 正确，其他为错误类型
     */
    public int isCorrect() {
        if (idCard.length() != 18) {
            return ERROR_LENGTH;
        }
        if (!idCard.matches("^[0-9]{17}[0-9X]$")) {
            return ERROR_CHAR;
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return ERROR_PROVINCE;
        }
        // The regex has already guaranteed digits here, so parseInt cannot fail. For example,
        // "19900101" at positions 6 to 13 gives 1990, 1 and 1.
        if (!isBirthday(Integer.parseInt(idCard.substring(6, 10)), Integer.parseInt(idCard.substring(10, 12)),
                Integer.parseInt(idCard.substring(12, 14)))) {
            return ERROR_BIRTHDAY;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder picks the expected last character; a remainder of 2, for example, requires
        // 'X'.
        if (CHECK_CODES[sum % 11] != idCard.charAt(17)) {
            return ERROR_CHECK_CODE;
        }
        return CORRECT;
    }

    private static boolean isBirthday(int year, int month, int day) {
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        // Non-lenient, so an impossible date such as February 30 or month 13 is rejected instead
        // of rolled over.
        birthday.setLenient(false);
        birthday.set(year, month - 1, day);
        try {
            // Forces the fields to be validated; for an invalid date the non-lenient calendar
            // throws IllegalArgumentException here.
            birthday.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        // A birth date of today is still accepted, since its midnight is not after now.
        return year >= 1900 && !birthday.after(Calendar.getInstance());
    }
}
