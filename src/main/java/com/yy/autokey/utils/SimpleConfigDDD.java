/*
 * Writes and reads single values in the private "auto_key" SharedPreferences file, choosing the
 * typed put or get from the runtime class of the value or default passed in. Both methods switch
 * on the same five class names, so a value written as an Integer is read back by passing an
 * Integer default.
 */
package com.yy.autokey.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SimpleConfigDDD {
    /**
     * Both methods go through here, so they always share the one "auto_key" file, readable only by
     * this app.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("auto_key", Context.MODE_PRIVATE);
    }

    /**
     * object must be non-null because its simple class name picks the typed put; a type outside
     * the five cases, such as Double, matches nothing and the editor is applied with no change.
     */
    public static void setParam(Context context,String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = getPref(context);
        SharedPreferences.Editor editor = sp.edit();

        switch (type) {
            case "Integer":
                editor.putInt(key, (Integer)object);
                break;
            case "Boolean":
                editor.putBoolean(key, (Boolean)object);
                break;
            case "String":
                editor.putString(key, (String)object);
                break;
            case "Float":
                editor.putFloat(key, (Float)object);
                break;
            case "Long":
                editor.putLong(key, (Long)object);
                break;
        }
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    /**
     * The default picks the reader, e.g. getParam(ctx, key, 0) returns an Integer; a key stored
     * under another type makes the typed getter throw ClassCastException.
     */
    public static Object getParam(Context context,String key, Object defaultObject){
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = getPref(context);
        switch (type) {
            case "Integer":
                return sp.getInt(key, (Integer) defaultObject);
            case "Boolean":
                return sp.getBoolean(key, (Boolean) defaultObject);
            case "String":
                return sp.getString(key, (String) defaultObject);
            case "Float":
                return sp.getFloat(key, (Float) defaultObject);
            case "Long":
                return sp.getLong(key, (Long) defaultObject);
        }

        // Reached only for an unsupported default class, so callers that cast the result get null.
        return null;
    }
}
