/*
 * Stores and reads the user's session fields in the private SharedPreferences file named by
 * PREF_NAME. Each instance opens that file and one editor in its constructor. Getters read with
 * defaults, and setters commit synchronously. logoutUser empties the file but keeps the mobile
 * number.
 */
package com.em.belkaruser.Activity.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared Preferences reference
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    // Shared preferences file name
    private static final String PREF_NAME = "Belkar";
    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";


    /**
     * These public key strings let other code read or write the same entries by name.
     */
    public static final String user_type="user_type";
    public static final String name="name";
    public static final String mobile_number="mobile_number";
    public static final String email_id="email_id";
    public static final String address="address";
    public static final String division="division";
    public static final String dept="dept";

    /**
     * The slider1 value is stored under the key user_id, so it shares one entry with anything else
     * that uses that key.
     */
    public static final String slider1="user_id";
    public static final String slider2="AvilabilityStatus";


    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public boolean isLoggedIn() {

        return pref.getBoolean(IS_LOGIN, false);
    }

    public String getUser_type() {

        // Returns Student when no user type has been stored.
        return pref.getString(user_type, "Student");
    }

    public String getName() {

        return pref.getString(name, null);
    }

    public String getMobile_number() {

        return pref.getString(mobile_number, null);
    }

    public String getEmail_id() {

        return pref.getString(email_id, null);
    }



    public String getDept() {

        return pref.getString(dept, null);
    }
    public String getSlider1() {

        return pref.getString(slider1, "");
    }

    public String getSlider2() {

        return pref.getString(slider2, "");
    }

    public void setSlider2(String slider_2) {
        editor.putString(slider2, slider_2);
        // commit writes to disk synchronously before it returns.
        editor.commit();
    }
    public void setSlider1(String slider_1) {
        editor.putString(slider1, slider_1);
        editor.commit();
    }


    public void logoutUser() {
        // The number is read first because clear would otherwise erase it. If the read throws, an
        // empty string is kept. If no number was stored it is null, and putting null leaves the
        // key absent.
        String mob_no = "";

        try {

            mob_no = getMobile_number();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // At commit, clear is applied before the puts in the same editor. The saved number
        // therefore survives, while every other entry, including the login flag, is removed.
        editor.clear();
        editor.putString(mobile_number, mob_no);

        editor.commit();
    }}
