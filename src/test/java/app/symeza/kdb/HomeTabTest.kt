/*
 * Robolectric tests of MainActivity's home tab against SiteServer, and of realtime login events
 * from PusherServer reaching the login screen's onEvent log.
 */
package app.symeza.kdb

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.PusherServer
import stubs.SiteServer

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @After
    fun stopSite() = SiteServer.stop()

    @Test
    fun homeTabShowsFirstPageAndPagedTags() {
        SiteServer.start()
        App.start(MainActivity::class.java)
        // Every tag in the data file must appear, not just SiteServer's first page of three.
        // Pressing a tag is expected to toast its name.
        val names = SiteServer.data["tags"].asJsonArray.map { it.asJsonObject["name"].asString }
        assertTrue(App.texts().containsAll(names + "Welcome"))
        App.press("Music")
        assertEquals("Music", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loginScreenLogsRealtimeEvents() {
        val pusher = PusherServer().apply { start() }
        SiteServer.start()
        App.start(MainActivity::class.java)
        App.press("Login")
        // publish returns how many connections are subscribed. The loop polls for up to five
        // seconds until the login screen has subscribed to the login channel.
        for (i in 1..50) if (pusher.publish("login", "login", "ann signed in") > 0) break else Thread.sleep(100)
        for (i in 1..50) if (ShadowLog.getLogsForTag("onEvent").isEmpty()) Thread.sleep(100)
        pusher.stop()
        assertTrue(ShadowLog.getLogsForTag("onEvent").single().msg.contains("ann signed in"))
    }
}
