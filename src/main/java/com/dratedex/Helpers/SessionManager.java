/*
 * An Application subclass with string get and set helpers over the "SavePreference" shared
 * preferences file, using whichever Context the caller passes in.
 */
package com.dratedex.Helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager extends Application {

    public void setPreference(Context context,String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("SavePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // String.valueOf on a null String stores the text "null", not an absent key.
        editor.putString(key, String.valueOf(value));
        // commit writes synchronously and returns whether it succeeded; that result is not checked
        // here.
        editor.commit();
    }

    public String getPreference(Context context,String key) {
        SharedPreferences settings = context.getSharedPreferences("SavePreference", Context.MODE_PRIVATE);
        // A key that was never set reads back as an empty string.
        return settings.getString(key,"");
    }
}
