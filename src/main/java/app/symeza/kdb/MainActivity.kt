/*
 * Starts the app: it shows the app name and a progress bar, starts Sentry, then downloads the
 * site's settings. A failed download hands over to EmptyActivity. Otherwise a fallback that
 * continues with the settings is posted for three seconds later, the label's font is made on the
 * IO dispatcher, and FontLoadedAction gets the handler, the fallback and the settings.
 * continueInitialization opens HomeActivity with the settings as JSON and ends this activity.
 */
package app.symeza.kdb

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import app.core.FontLoadedAction
import app.core.SettingsHandler
import app.symeza.kdb.network.AdminInterface
import app.symeza.kdb.network.response.settingsResponse.SettingsResponse
import app.symeza.kdb.ui.activities.EmptyActivity
import app.symeza.kdb.ui.activities.HomeActivity

import callbacks.HideOverlayAction
import callbacks.SentryConfigurator

import com.google.gson.Gson

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The launcher: shows a progress overlay while it gets the site's settings and the font, then opens the home screen. */
class MainActivity : ComponentActivity(), SettingsHandler {
    lateinit var progressOverlay: View
    var isOverlayDismissed = false
    var loading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = TextView(this).apply { text = getString(R.string.app_name) }
        progressOverlay = ProgressBar(this)
        setContentView(FrameLayout(this).apply { addView(label); addView(progressOverlay) })
        // The environment goes to SentryConfigurator inside a mutable holder.
        val environment = Ref.ObjectRef<Any?>().apply { element = getString(R.string.sentry_environment) }
        // An IllegalArgumentException from init leaves the app running without Sentry, with only a
        // warning logged.
        try {
            @Suppress("UNCHECKED_CAST")
            SentryAndroid.init(this, SentryConfigurator(environment, 0) as Sentry.OptionsConfiguration<SentryAndroidOptions>)
        } catch (e: IllegalArgumentException) {
            Log.w("MainActivity", "Sentry not started: ${e.message}")
        }
        lifecycleScope.launch {
            val settings = try {
                AdminInterface.create(getString(R.string.base_url)).getSettings()
            } catch (e: Exception) {
                // Without settings the start cannot go on, so EmptyActivity takes over and this
                // activity closes.
                startActivity(Intent(this@MainActivity, EmptyActivity::class.java))
                finish()
                return@launch
            }
            val handler = Handler(Looper.getMainLooper())
            // Goes on without the font when loading it takes too long.
            val fallback = Runnable { continueInitialization(settings) }
            // The handler runs on the main looper, so the fallback runs on the main thread 3000 ms
            // from now.
            handler.postDelayed(fallback, 3000)
            // The font is made off the main thread; the assignment runs back on the main thread,
            // where lifecycleScope resumes.
            label.typeface = withContext(Dispatchers.IO) { Typeface.create("sans-serif", Typeface.NORMAL) }
            FontLoadedAction(handler, fallback, this@MainActivity, settings).invoke()
        }
    }

    override fun continueInitialization(settings: SettingsResponse) {
        // Any call made after isOverlayDismissed is set returns at once, so HomeActivity is not
        // started again.
        if (isOverlayDismissed) return
        HideOverlayAction(this, { value: Boolean -> loading = value }, 0).invoke()
        // The settings travel as a JSON string that HomeActivity parses with Gson.
        startActivity(Intent(this, HomeActivity::class.java).putExtra(HomeActivity.SETTINGS, Gson().toJson(settings)))
        finish()
    }
}
