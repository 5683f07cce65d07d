/*
 * Holds a debounced click helper, two checks that compare fixed strings, and helpers that classify
 * the default locale.
 */
package com.yy.autokey.utils

import android.view.View
import java.util.Locale

fun View.setSafeOnClickListener(onClick: (View) -> Unit) {
    // Uses SafeClickListener's default 1000 ms interval.
    val safeClickListener = SafeClickListener {
        onClick(it)
    }
    setOnClickListener(safeClickListener)
}


/**
 * Both compare literals, so their results never change at run time.
 */
fun isKakey():Boolean{
    return "autokey" == "kakey"
}
fun isAutokey():Boolean{
    return "autokey" == "autokey"
}
fun isSimplifiedChinese(): Boolean {
    val locale = Locale.getDefault()
    return locale.language == "zh" && locale.country == "CN"
}

fun isTraditionalChinese(): Boolean {
    val locale = Locale.getDefault()
    return locale.language == "zh" && (locale.country == "TW" || locale.country == "HK" || locale.country == "MO")
}

fun isEnglish(): Boolean {
    return Locale.getDefault().language == "en"
}

fun getCurrentLanguage(): String {
    val currentLocale = Locale.getDefault()
    // The Chinese checks need a listed country as well, so a zh-SG locale matches neither of them
    // and yields Other.
    return when {
        isSimplifiedChinese() -> "Simplified Chinese"
        isTraditionalChinese() -> "Traditional Chinese"
        isEnglish() -> "English"
        else -> "Other"
    }
}
