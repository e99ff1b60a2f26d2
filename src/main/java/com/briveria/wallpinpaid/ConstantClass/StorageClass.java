/*
 * Wraps the app's default SharedPreferences for string and boolean values, and separately carries
 * a page number. The preference methods read mcontext, which only the Context constructor sets, so
 * preference calls need an instance built that way.
 */
package com.briveria.wallpinpaid.ConstantClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StorageClass {
     int page;
     Context mcontext;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public StorageClass(int page) {
        this.page = page;
    }
    public StorageClass(Context applicationContext) {
        mcontext=applicationContext;
    }

    /**
     * commit writes synchronously and returns only after the value is stored, so a read straight
     * after sees the new value.
     */
    public void saveInpreference(String strkey,String strPutValue){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(strkey, strPutValue);
        editor.commit();
    }
    public void saveInBooleanpreference(String strkey,boolean strPutValue){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(strkey, strPutValue);
        editor.commit();
    }
    /**
     * Returns defaultvalue when strkey has never been saved.
     */
    public boolean getBooleanFrompreference(String strkey,boolean defaultvalue){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mcontext);
        return sharedPreferences.getBoolean(strkey, defaultvalue);
    }

    /**
     * Returns defaultvalue when strkey has never been saved as a string.
     */
    public String getFrompreference(String strkey,String defaultvalue){
        SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mcontext);
        return sharedPreferences.getString(strkey, defaultvalue);
    }


}
