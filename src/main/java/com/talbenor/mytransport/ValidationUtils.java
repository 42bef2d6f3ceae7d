/*
 * Validation hooks for login input; both checks accept any value, including null.
 */
package com.talbenor.mytransport;

public class ValidationUtils {


    public static boolean isValidUsername(String username) {
        return true;
    }

    public static boolean isValidPassword(String pwd) {
        return true;
    }


}
