package com.dormetix.servicer.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidUtil {

    // Mainland mobile number: 11 digits starting with 1.
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
