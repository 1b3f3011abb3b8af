/*
 * A recompose entry point that re-invokes one EmptyActivity composable with the stored flags:
 * index 0 calls DownloadView, 1 ContentView, 2 CreateView and any other value StatusView. This
 * index order differs from ComposeContentLambda's, so the two numberings are not interchangeable.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.symeza.kdb.ui.activities.EmptyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyActivityComposable implements Function2 {

    public final int index;

    public final EmptyActivity activity;

    public final int flags;

    public EmptyActivityComposable(EmptyActivity activity, int flags, int index) {
        this.index = index;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        EmptyActivity activity = this.activity;
        Composer composer = (Composer) composerObj;
        // The OR with 1 forces the lowest bit on before updateChangedFlags adjusts the mask. For
        // example, flags 0 becomes 1 and flags 6 becomes 7.
        int forcedFlags = this.flags | 1;
        int changed = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        switch (this.index) {
            case 0:
                activity.DownloadView(composer, changed);
                break;
            case 1:
                activity.ContentView(composer, changed);
                break;
            case 2:
                activity.CreateView(composer, changed);
                break;
            default:
                activity.StatusView(composer, changed);
                break;
        }
        return unit;
    }
}
