package callbacks

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.capture.CaptureStrategy
import io.sentry.compose.SentryComposeTracingKt

import kotlin.jvm.internal.F_2

class SentryConfigurator(
    private val settings: F_2,
    private val mode: Int
) : Sentry.OptionsConfiguration<SentryOptions>, ScopeCallback {
    override fun configure(options: SentryOptions) {
        // Any options object that is not SentryAndroidOptions throws ClassCastException here.
        val androidOptions = options as SentryAndroidOptions
        // settings.c must be a String or this cast throws; it also picks the DSN.
        androidOptions.environment = settings.c as String
        // Only the exact string "production" selects the production DSN; every other environment
        // value gets the development one.
        if (settings.c != "production") {
            androidOptions.dsn =
                "YOUR_SENTRY_DEV_DSN"
        } else {
            androidOptions.dsn =
                "YOUR_SENTRY_PROD_DSN"
        }
    }
    override fun run(scope: IScope) {
        // The scope callback to run is selected by mode
        when (mode) {
            1 -> SentryFragmentLifecycleCallbacks.a(settings, scope)
            2 -> ReplayIntegration.a(settings, scope)
            3 -> CaptureStrategy.Companion.a(settings, scope)
            else -> SentryComposeTracingKt.a(settings, scope)
        }
    }
}
