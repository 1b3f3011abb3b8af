/*
 * Robolectric tests of app start. With SiteServer up, MainActivity opens HomeActivity with the
 * site's settings. Without it, the app falls back to EmptyActivity, and the tests check its
 * Download, Continue, Restart and Close controls.
 */
package app.symeza.kdb

import android.view.View
import app.symeza.kdb.ui.activities.EmptyActivity
import app.symeza.kdb.ui.activities.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SiteServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun stopSite() = SiteServer.stop()

    @Test
    fun startHidesOverlayAndOpensHomeWithSettings() {
        SiteServer.start()
        val main = App.start(MainActivity::class.java) as MainActivity
        assertTrue(main.isOverlayDismissed && main.isFinishing && !main.loading)
        assertEquals(View.GONE, main.progressOverlay.visibility)
        assertEquals(1, (App.current as HomeActivity).settings?.general1?.login_settings?.guest_browsing_allowed_bool)
    }

    @Test
    fun siteDownOpensEmptyActivityThatDownloadsAndProceeds() {
        // SiteServer is not running yet, so start is expected to land on EmptyActivity.
        App.start(MainActivity::class.java)
        assertTrue(App.current is EmptyActivity)
        SiteServer.start()
        App.press("Download")
        // The download does not finish inside the press, so the test settles before it reads the
        // result text.
        App.settle(40)
        assertTrue("The site's settings are here." in App.texts())
        App.press("Continue")
        assertTrue((App.current as HomeActivity).settings != null)
    }

    @Test
    fun failedDownloadOffersRestartAndClose() {
        val empty = App.start(EmptyActivity::class.java) as EmptyActivity
        App.press("Download")
        App.settle(40)
        assertTrue("The download failed." in App.texts())
        App.press("Restart")
        // Restart is expected to replace the activity with a new EmptyActivity, leaving exactly
        // one open.
        assertTrue(empty.actionTaken && App.activities.size == 1 && App.current is EmptyActivity && App.current !== empty)
        App.press("Download")
        App.settle(40)
        App.press("Close")
        assertTrue(App.activities.isEmpty())
    }
}
