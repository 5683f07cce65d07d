/*
 * Chooses which skin-aware widget replaces a layout tag: two fully qualified class names map to
 * the skin-aware subclasses, and any other name yields null, so this inflater creates nothing for
 * it.
 */
package com.yy.autokey.skin.support.SwitchCompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yy.autokey.skin.support.SwitchCompat.widget.SkinCompatSwitchCompat;
import com.yy.autokey.skin.support.SwitchCompat.widget.SkinMaterialBottomNavigationView2;

import skin.support.app.SkinLayoutInflater;

public class SkinSwitchCompatInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Matching is by the exact tag string, so a short name, an alias or a subclass of either
        // widget is not replaced here.
        switch (name) {
            case "androidx.appcompat.widget.SwitchCompat":
                return new SkinCompatSwitchCompat(context, attrs);
            case  "com.google.android.material.bottomnavigation.BottomNavigationView":
                return new SkinMaterialBottomNavigationView2(context, attrs);
            default:
                return null;

        }
    }
}
