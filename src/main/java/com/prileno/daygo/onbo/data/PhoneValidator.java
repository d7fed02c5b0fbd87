/*
 * Accepts an 11-digit mainland mobile number after trimming outer whitespace, and returns false
 * for null rather than throwing.
 */
package com.prileno.daygo.onbo.data;

import java.util.regex.Pattern;

/**
 * 大陆手机号码校验：1 开头，第二位 3-9，共 11 位数字
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
