package com.em.belkaruser.Activity.Util;

/**
 * Input checks for the forms.
 */
public class Validation {

    /**
     * True for null or a text of blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True for a 10 digit mobile number.
     */
    public static boolean isValidnumber(String number) {
        return number != null && number.matches("\\d{10}");
    }
}
