/*
 * Stores and reads two boolean ad flags in TinyDB under fixed keys.
 */
package com.hm.admanagerx

import android.content.Context
import com.hm.admanagerx.utility.TinyDB

fun Context.checkAdShow(): Boolean {
    return TinyDB.getInstance(this).getBoolean("showOpenAd")
}

fun Context.checkInterAdShow(): Boolean {
    return TinyDB.getInstance(this).getBoolean("isInterAdShow")
}

/**
 * Writes the key checkAdShow reads, so both strings must stay identical.
 */
fun isAppOpenAdShow(context: Context, show: Boolean) {
    TinyDB.getInstance(context).putBoolean("showOpenAd", show)
}

fun Context.isInterAdShow(show: Boolean) {
    TinyDB.getInstance(this).putBoolean("isInterAdShow", show)
}
