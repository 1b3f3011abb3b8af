/*
 * A callback for an EmptyActivity where index picks the action: 0 proceeds, 1 proceeds after
 * marking actionTaken, 2 restarts, and any other value finishes the activity.
 */
package app.ui.actions;

import app.symeza.kdb.ui.activities.EmptyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActivityAction implements Function0 {

    public final int index;

    public final EmptyActivity activity;

    public EmptyActivityAction(EmptyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EmptyActivity activity = this.activity;
        switch (this.index) {
            case 0:
                activity.proceed();
                break;
            case 1:
                // The flag is set before proceed so the call already sees it. Only index 0 leaves
                // actionTaken unchanged.
                activity.actionTaken = true;
                activity.proceed();
                break;
            case 2:
                activity.actionTaken = true;
                activity.restart();
                break;
            default:
                activity.actionTaken = true;
                activity.finish();
                break;
        }
        return unit;
    }
}
