/*
 * WebView for the chat; onBackPressed does nothing at the start of its history.
 */
package app.symeza.kdb.ui.views

import android.content.Context
import android.webkit.WebView

/** The chat's web page; back steps back in its history. */
class ChatView(context: Context) : WebView(context) {
    fun onBackPressed() {
        if (canGoBack()) goBack()
    }
}
