/*
 * Plain JUnit tests of callback classes. They cover SentryConfigurator, which either configures
 * Sentry options or reads a Scope into a Ref chosen by mode. They also cover
 * ProgressAnimationJob's timed progress ramp, and CallbackObserver's delivery and equality.
 */
package app.symeza.kdb

import androidx.compose.runtime.mutableStateOf
import callbacks.ProgressAnimationJob
import callbacks.SentryConfigurator
import common.CallbackObserver
import io.sentry.Breadcrumb
import io.sentry.NoOpTransaction
import io.sentry.Scope
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import kotlin.jvm.internal.Ref

class RulesTest {
    /**
     * The callback classes take a Kotlin Ref.ObjectRef as the box they read from or write into.
     */
    private fun ref(value: Any?) = Ref.ObjectRef<Any?>().apply { element = value }

    @Test
    fun sentryEnvironmentPicksDsn() {
        for ((environment, dsn) in listOf("production" to "YOUR_SENTRY_PROD_DSN", "staging" to "YOUR_SENTRY_DEV_DSN")) {
            val options = SentryAndroidOptions()
            // With mode 0, configure copies the environment from the ref and picks the DSN by that
            // environment.
            SentryConfigurator(ref(environment), 0).configure(options)
            assertEquals(environment, options.environment)
            assertEquals(dsn, options.dsn)
        }
    }

    @Test
    fun sentryScopeReads() {
        val scope = Scope(SentryAndroidOptions())
        scope.transaction = NoOpTransaction.getInstance()
        scope.screen = "app.symeza.kdb.MainActivity"
        scope.addBreadcrumb(Breadcrumb("opened"))
        // read runs the configurator in the given mode against the scope and returns what it
        // stored in a fresh ref. Mode 1 gives the transaction, 2 the screen name without its
        // package, 3 the breadcrumbs, and 0 the transaction again.
        val read = { mode: Int -> ref(null).also { SentryConfigurator(it, mode).run(scope) }.element }
        assertEquals(NoOpTransaction.getInstance(), read(1))
        assertEquals("MainActivity", read(2))
        assertEquals("opened", (read(3) as List<*>).map { (it as Breadcrumb).message }.single())
        assertEquals(NoOpTransaction.getInstance(), read(0))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun progressRampsToNinetyAndJumpsWhenVisible() = runTest {
        val visible = mutableStateOf(false)
        val progress = mutableStateOf(0f)
        launch { ProgressAnimationJob(10, visible, progress).run() }
        advanceTimeBy(505)
        assertEquals(0.459f, progress.value, 0.0001f)
        visible.value = true
        advanceTimeBy(10)
        assertEquals(1f, progress.value)
        visible.value = false
        // This run is called directly rather than launched, so its delays advance virtual time
        // inline. The expected 1515 ms is the 515 ms already advanced plus the 1000 ms this run
        // takes before stopping at 0.9.
        ProgressAnimationJob(10, visible, progress).run()
        assertEquals(0.9f, progress.value)
        assertEquals(1515L, testScheduler.currentTime)
    }

    @Test
    fun callbackObserverDeliversAndEqualsByFunction() {
        val seen = mutableListOf<Any?>()
        val function: (Any?) -> Any? = { seen.add(it) }
        CallbackObserver(function, 5).onChanged("page")
        assertEquals(listOf("page"), seen)
        // Equality and hash code follow only the function; both ignore the int argument.
        assertEquals(CallbackObserver(function, 1), CallbackObserver(function, 2))
        assertEquals(CallbackObserver(function, 1).hashCode(), CallbackObserver(function, 7).hashCode())
        assertNotEquals(CallbackObserver(function, 1), CallbackObserver({ it }, 1))
    }
}
