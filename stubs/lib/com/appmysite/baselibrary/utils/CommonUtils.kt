// Stand-in for the outside base library's CommonUtils: only the member the app calls.
package com.appmysite.baselibrary.utils

import android.util.Log

object CommonUtils {
    fun showLogs(message: String) {
        Log.d("CommonUtils", message)
    }
}
