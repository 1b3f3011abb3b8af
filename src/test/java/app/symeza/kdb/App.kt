/*
 * Test driver that runs the app's activities under Robolectric. It keeps a stack of activity
 * controllers whose last entry is the current activity. settle lets time pass, opens the next
 * activity that was started and drops the ones that finished; press and back settle after they
 * act. texts and press search both the view tree and the Compose semantics tree.
 */
package app.symeza.kdb

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the app under Robolectric as a user does: follows the activities it starts, presses controls by their text, presses back. */
object App {
    val activities = mutableListOf<ActivityController<out Activity>>()
    val current: Activity get() = activities.last().get()
    /**
     * Called with each activity as it opens, before it settles.
     */
    var onOpen: (Activity) -> Unit = {}

    fun start(cls: Class<out Activity>, intent: Intent = Intent()): Activity {
        // Forgets the activities of earlier runs without closing them.
        activities.clear()
        open(intent.setClassName(RuntimeEnvironment.getApplication(), cls.name))
        val started = current
        settle()
        return started
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start and resume until it is visible.
        activities += Robolectric.buildActivity(cls, intent).setup()
        onOpen(current)
    }

    /** Lets the main looper, the network and timers run; opens what was started and closes what finished. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        // Each round moves the clock by 50 ms, so a default settle is 1000 ms of app time and a
        // 3000 ms delay needs three settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Real time for network and IO threads, which the looper clock does not drive.
        Thread.sleep(20)
        // At most one started activity is opened per round.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { open(it) }
        // Finishing activities are closed and removed, so current falls back to the one below.
        activities.removeAll { controller -> controller.get().isFinishing.also { if (it) controller.close() } }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun composeNodes(a: Activity) = views(a.window.decorView).filterIsInstance<RootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Several texts on one node are joined with a comma and a space.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The texts the activity shows: its shown TextViews, then its Compose text. */
    fun texts(a: Activity = current) = views(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } +
        composeNodes(a).mapNotNull { it.text() }

    fun press(text: String) {
        val view = views(current.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        // When no shown TextView has the text, the first Compose node with it is clicked; first
        // throws if there is none.
        if (view != null) view.performClick()
        else composeNodes(current).first { it.text() == text }.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    fun back() {
        (current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
    }
}
