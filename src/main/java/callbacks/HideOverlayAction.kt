package callbacks

import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View

import app.symeza.kdb.MainActivity
import app.symeza.kdb.ui.activities.GalleryActivity

import com.appmysite.baselibrary.floatingIcon.AMSFloatingView

/**
 * Runs the action selected by [kind]: either hides the progress overlay of a
 * [MainActivity] and passes `false` to [target], or gives haptic feedback on a
 * floating icon and notifies the [GalleryActivity].
 */
class HideOverlayAction(
    private val callback: KeyEvent.Callback,
    private val target: Any,
    private val kind: Int
) : (() -> Unit) {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                // Kind 0 needs callback to be a MainActivity; any other kind needs an
                // AMSFloatingView, or the cast throws.
                val activity = callback as MainActivity
                activity.isOverlayDismissed = true
                // GONE also frees the overlay's layout space, unlike INVISIBLE.
                activity.progressOverlay.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean) -> Unit).invoke(false)
            }
            else -> {
                (callback as AMSFloatingView).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                (target as GalleryActivity).onFloatingIconClick()
            }
        }
    }
}
