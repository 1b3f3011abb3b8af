/*
 * Robolectric tests of the back button: each test opens HomeActivity through the home helper,
 * drives it with App.press and App.back, and checks the visible texts, the finishing state or the
 * current activity. Back is expected to close screens over the home tab one at a time, step back
 * through a chat view's history, return the gallery pager to its start, and finish the task from
 * exit-like screens.
 */
package app.symeza.kdb

import android.content.Intent
import app.symeza.kdb.ui.activities.GalleryActivity
import app.symeza.kdb.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.ChatFragment
import stubs.SiteServer

@RunWith(RobolectricTestRunner::class)
class BackTest {
    /**
     * A guest of 1 passes the settings object from SiteServer's data file, which is read without
     * starting the server. Any other value builds minimal settings JSON with
     * guest_browsing_allowed_bool set to that value, so 0 gives a home that does not allow guest
     * browsing.
     */
    private fun home(guest: Int?) = App.start(HomeActivity::class.java, Intent().putExtra(HomeActivity.SETTINGS,
        if (guest == 1) SiteServer.data["settings"].toString() else """{"general1":{"login_settings":{"guest_browsing_allowed_bool":$guest}}}""")) as HomeActivity

    @Test
    fun backOnScreensOverTheHomeTab() {
        val home = home(1)
        App.press("Removable")
        assertTrue("RemovableFragment" in App.texts())
        App.back()
        assertTrue("RemovableFragment" !in App.texts())
        App.press("Sub screen")
        assertFalse("Login" in App.texts())
        App.back()
        assertTrue("Login" in App.texts() && "SubScreenFragment" !in App.texts())
        App.press("Login")
        App.back()
        assertTrue("LoginFragment" !in App.texts() && !home.isFinishing)

        App.press("Chat")
        App.back()
        assertEquals(0, home.tab)
        App.press("Chat window")
        val chat = home.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        shadowOf(chat.chatView).pushEntryToHistory("chat/1")
        shadowOf(chat.chatView).pushEntryToHistory("chat/2")
        // The history holds chat/1 and then chat/2. One back is expected both to leave the view at
        // chat/1 and to remove the ChatFragment, while home stays open.
        App.back()
        assertEquals("chat/1", chat.chatView!!.originalUrl)
        assertTrue(home.supportFragmentManager.fragments.none { it is ChatFragment } && !home.isFinishing)
        App.back()
        assertTrue(home.isFinishing)
    }

    @Test
    fun backClosesTheTask() {
        // Login is checked with guest browsing off (0); the other screens are checked with it on.
        for ((screen, guest) in listOf("Exit" to 1, "Finish" to 1, "Close" to 1, "Login" to 0)) {
            val home = home(guest)
            App.press(screen)
            App.back()
            assertTrue(screen, home.isFinishing)
        }
    }

    @Test
    fun galleryMovesByThumbnailsAndBack() {
        home(1)
        App.press("Gallery")
        val gallery = App.current as GalleryActivity
        // The thumbnail labelled 3 is expected to select page index 2, because pages count from
        // zero.
        App.press("3")
        assertEquals(2, gallery.viewPager.currentItem)
        assertEquals(2, gallery.currentPage)
        App.back()
        App.back()
        assertEquals(0, gallery.viewPager.currentItem)
        assertFalse(gallery.isFinishing)
        App.press("Close")
        assertTrue(gallery.isFinishing)
        App.press("Gallery")
        App.back()
        assertTrue(App.current is HomeActivity)
    }
}
