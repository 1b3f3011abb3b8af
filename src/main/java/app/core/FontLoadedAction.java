/*
 * When invoked after font loading finishes, this cancels the pending callback on the shared
 * handler, logs completion and resumes startup by passing the stored settings to the repository's
 * continueInitialization. It returns Unit, as a Kotlin no-argument function must.
 */
package app.core;

import android.os.Handler;

import app.symeza.kdb.network.response.settingsResponse.SettingsResponse;

import com.appmysite.baselibrary.utils.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FontLoadedAction implements Function0 {
    public final Handler handler;
    public final Runnable callback;
    public final SettingsHandler repository;
    public final SettingsResponse settings;

    public FontLoadedAction(Handler handler, Runnable runnable, SettingsHandler repository, SettingsResponse settings) {
        this.handler = handler;
        this.callback = runnable;
        this.repository = repository;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // The callback is removed first so the queued runnable cannot also fire after
        // initialization has resumed.
        this.handler.removeCallbacks(this.callback);
        CommonUtils.INSTANCE.showLogs("[DynamicFontManager] ✅ Font loading completed - proceeding with app initialization");
        this.repository.continueInitialization(this.settings);
        return Unit.INSTANCE;
    }
}
