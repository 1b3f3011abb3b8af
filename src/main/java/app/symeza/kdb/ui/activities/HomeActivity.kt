/*
 * Main screen after the start: a scrolling row of buttons above two stacked containers, one for
 * the current tab and one for screens opened over it. selectTab replaces the tab's fragment, open
 * adds a screen on top, and removeFragment takes one away; all of them commit at once with
 * commitNow. The settings arrive as JSON under SETTINGS. handleBackPress brings a non-home tab
 * back to home, and from home it closes the activity.
 */
package app.symeza.kdb.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.core.PostTagsComposeFragment
import app.symeza.kdb.network.response.settingsResponse.SettingsResponse

import com.google.gson.Gson

import common.BackPressCallback

import screens.ChatFragment
import screens.CloseOnBackFragment
import screens.ExitOnBackFragment
import screens.FinishOnBackFragment
import screens.LoginFragment
import screens.RemovableFragment
import screens.SubScreenFragment

/** The home screen: tabs (0: home, 1: chat) and screens opened over the current tab. */
class HomeActivity : FragmentActivity() {
    var settings: SettingsResponse? = null
    var tab = 0
    private lateinit var bar: View
    /**
     * Container ids are made fresh for each activity instance and set on the containers in
     * onCreate.
     */
    private val tabs = View.generateViewId()
    private val screens = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives a null string, which Gson turns into null settings.
        settings = Gson().fromJson(intent.getStringExtra(SETTINGS), SettingsResponse::class.java)
        val buttons = LinearLayout(this)
        // Each pair is a button label and what tapping it does; Sub screen also hides the row
        // until onSubScreenClosed shows it again.
        listOf<Pair<String, () -> Unit>>(
            "Home" to { selectTab(0) },
            "Chat" to { selectTab(1) },
            "Exit" to { open(ExitOnBackFragment()) },
            "Finish" to { open(FinishOnBackFragment()) },
            "Removable" to { open(RemovableFragment()) },
            "Sub screen" to { bar.visibility = View.GONE; open(SubScreenFragment()) },
            "Close" to { open(CloseOnBackFragment()) },
            "Login" to { open(LoginFragment()) },
            "Chat window" to { open(ChatFragment()) },
            "Gallery" to {
                // Three names become three pages and three thumbnails in the gallery.
                startActivity(Intent(this, GalleryActivity::class.java).putExtra(GalleryActivity.PICTURES, arrayOf("First", "Second", "Third")))
            }
        ).forEach { (name, action) -> buttons.addView(Button(this).apply { text = name; setOnClickListener { action() } }) }
        bar = HorizontalScrollView(this).apply { addView(buttons) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            // the screens opened over the tab lie above it
            addView(FrameLayout(context).apply {
                addView(FrameLayout(context).apply { id = tabs })
                // Added last, so it is drawn on top of the tab container.
                addView(FrameLayout(context).apply { id = screens })
            })
        })
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
        // Starts on the home tab.
        selectTab(0)
    }

    fun selectTab(index: Int) {
        tab = index
        // The chat fragment is marked isTopLevel when it serves as a tab rather than as a screen.
        val fragment = if (index == 0) PostTagsComposeFragment() else ChatFragment().apply { isTopLevel = true }
        // replace drops the previous tab's fragment, and commitNow applies the change before
        // returning, so the new fragment is in place when selectTab ends.
        supportFragmentManager.beginTransaction().replace(tabs, fragment).commitNow()
    }

    private fun open(fragment: Fragment) {
        // add stacks screens, so each new one lies over the ones before it.
        supportFragmentManager.beginTransaction().add(screens, fragment).commitNow()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    /** Shows the buttons again that opening a sub screen hid. */
    fun onSubScreenClosed() {
        bar.visibility = View.VISIBLE
    }

    fun handleBackPress() {
        // From the chat tab, back returns to home; from home it closes the activity.
        if (tab != 0) selectTab(0) else finish()
    }

    companion object {
        const val SETTINGS = "settings"
    }
}
