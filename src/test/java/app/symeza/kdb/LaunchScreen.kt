/*
 * Runs the app interactively under Robolectric. Launch.main runs LaunchScreen through JUnit, and
 * launch reads commands until input ends or no activity is left. After each step it settles and
 * prints the screen's texts, plus any new onEvent logs and toasts.
 */
package app.symeza.kdb

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.PusherServer
import stubs.SiteServer
import kotlin.system.exitProcess

/**
 * Starts the app at MainActivity with the stand-in servers and prints what each screen shows. Lines on standard
 * input: a control's text presses it, `back` presses back, `event <text>` publishes a login event on the realtime
 * stand-in, `site off` / `site on` stops and starts the site stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchScreen {
    @Test
    fun launch() {
        val pusher = PusherServer().apply { start() }
        // Setting the system property site to off starts the app with SiteServer down.
        if (System.getProperty("site") != "off") SiteServer.start()
        App.onOpen = { println("== ${it.javaClass.simpleName}") }
        App.start(MainActivity::class.java)
        var logs = 0
        var toasts = 0
        val input = System.`in`.bufferedReader()
        while (App.activities.isNotEmpty()) {
            println("shows: ${App.texts()}")
            // logs counts the lines already printed, so only new onEvent logs appear.
            ShadowLog.getLogsForTag("onEvent").drop(logs).forEach { println("log onEvent: ${it.msg}"); logs++ }
            // Only the latest toast is printed, even when one step shows several.
            if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
            toasts = ShadowToast.shownToastCount()
            val line = input.readLine() ?: break
            when {
                line == "back" -> App.back()
                line == "site off" -> SiteServer.stop()
                line == "site on" -> SiteServer.start()
                line.startsWith("event ") -> pusher.publish("login", "login", line.removePrefix("event "))
                else -> runCatching { App.press(line) }.onFailure { println("no control \"$line\"") }
            }
            App.settle()
        }
        SiteServer.stop()
        pusher.stop()
    }
}

object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        // This tells Robolectric to instrument the Android jars itself instead of using
        // preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(LaunchScreen::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit status is 0 only when the run had no failures.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
