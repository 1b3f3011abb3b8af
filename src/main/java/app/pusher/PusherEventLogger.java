/*
 * A subscription listener that writes the string form of each received Pusher event to the error
 * log under the tag onEvent.
 */
package app.pusher;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import io.sentry.android.core.SentryLogcatAdapter;

public final class PusherEventLogger implements SubscriptionEventListener {

    public final int kind;

    public PusherEventLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onEvent(PusherEvent event) {
        // Both branches log identically, so kind does not change the output.
        switch (this.kind) {
            case 0:
                SentryLogcatAdapter.e("onEvent", event.toString());
                return;
            default:
                SentryLogcatAdapter.e("onEvent", event.toString());
                return;
        }
    }
}
