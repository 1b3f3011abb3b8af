package callbacks

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions

import kotlin.jvm.internal.Ref

class SentryConfigurator(
    private val settings: Ref.ObjectRef<Any?>,
    private val mode: Int
) : Sentry.OptionsConfiguration<SentryOptions>, ScopeCallback {
    override fun configure(options: SentryOptions) {
        // Any options object that is not SentryAndroidOptions throws ClassCastException here.
        val androidOptions = options as SentryAndroidOptions
        // settings.element must be a String or this cast throws; it also picks the DSN.
        androidOptions.environment = settings.element as String
        // Only the exact string "production" selects the production DSN; every other environment
        // value gets the development one.
        if (settings.element != "production") {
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
            1 -> settings.element = scope.transaction
            2 -> settings.element = scope.screen?.substringAfterLast('.')
            3 -> settings.element = ArrayList(scope.breadcrumbs)
            else -> settings.element = scope.transaction
        }
    }
}
