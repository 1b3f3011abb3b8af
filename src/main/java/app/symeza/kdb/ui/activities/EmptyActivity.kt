/*
 * Offers a retry when the start could not get the site's settings. The view state picks what the
 * column draws through ComposeContentLambda. CreateView shows a Download button until downloading
 * is set. DownloadView fetches the settings once, then sets view to CONTENT on success or STATUS
 * on failure, which recomposes the column. proceed and restart are the ways on: HomeActivity with
 * the settings, or MainActivity from the beginning.
 */
package app.symeza.kdb.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.symeza.kdb.MainActivity
import app.symeza.kdb.R
import app.symeza.kdb.network.AdminInterface
import app.symeza.kdb.network.response.settingsResponse.SettingsResponse
import app.ui.actions.ComposeContentLambda
import app.ui.actions.EmptyActivityAction
import app.ui.actions.EmptyActivityComposable

import callbacks.ProgressAnimationJob

import com.google.gson.Gson

import kotlinx.coroutines.launch

/** Shown when the start can't get the site's settings: downloads them again, then goes on, restarts or closes. */
class EmptyActivity : ComponentActivity() {
    @JvmField var actionTaken = false
    private var settings: SettingsResponse? = null
    /**
     * Compose state, so setting it redraws the column; it starts at CREATE.
     */
    private var view by mutableIntStateOf(CREATE)
    /**
     * Switches CreateView from the button to draw(0).
     */
    private var downloading by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
                when (view) {
                    CONTENT -> draw(4)
                    // the failure, then the download offered again
                    STATUS -> { draw(2); draw(1) }
                    else -> draw(3)
                }
            }
        }
    }

    /**
     * Casts the ComposeContentLambda for this activity and index to a composable and calls it in
     * place.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun draw(index: Int) = (ComposeContentLambda(this, index) as @Composable () -> Unit)()

    /** Runs [content] in a restart group that EmptyActivityComposable redraws by [index]. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private inline fun restartable(index: Int, content: @Composable () -> Unit) {
        // Keys the group by 1000 plus the index, so the four views get distinct groups 1000 to
        // 1003.
        currentComposer.startRestartGroup(1000 + index)
        content()
        // endRestartGroup gives null when the group needs no restarting; otherwise
        // EmptyActivityComposable with this index is set as the way to recompose it.
        currentComposer.endRestartGroup()?.updateScope(EmptyActivityComposable(this, 0, index) as (Composer, Int) -> Unit)
    }

    /**
     * The padding before the background leaves a 4 dp margin outside the colour; clickable comes
     * after it, so the coloured area with its 12 dp inner padding takes the tap.
     */
    @Composable
    private fun Button(label: String, onClick: () -> Unit) = BasicText(label,
        Modifier.padding(4.dp).background(Color(0xFF1565C0)).clickable(onClick = onClick).padding(12.dp), TextStyle(Color.White))

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ActionButton(label: String, index: Int) = Button(label, EmptyActivityAction(this, index) as () -> Unit)

    @Composable
    @NonRestartableComposable
    fun CreateView() = restartable(2) {
        BasicText("The site's settings could not be had.")
        // Tapping Download sets downloading, which recomposes this view to draw(0) in place of the
        // button.
        if (downloading) draw(0) else Button("Download") { downloading = true }
    }

    @Composable
    @NonRestartableComposable
    fun StatusView() = restartable(3) {
        BasicText("The download failed.")
        ActionButton("Continue offline", 1)
        ActionButton("Restart", 2)
        ActionButton("Close", 3)
    }

    @Composable
    @NonRestartableComposable
    fun ContentView() = restartable(1) {
        BasicText("The site's settings are here.")
        ActionButton("Continue", 0)
    }

    @Composable
    @NonRestartableComposable
    fun DownloadView() = restartable(0) {
        val visible = remember { mutableStateOf(false) }
        val progress = remember { mutableStateOf(0f) }
        // Keyed on Unit, so it runs once for as long as this view stays in the composition.
        LaunchedEffect(Unit) {
            // Started as a child of the effect, so it is cancelled with the effect if the view
            // leaves.
            val job = launch { ProgressAnimationJob(20, visible, progress).run() }
            // Any failure leaves settings null and counts as a failed download.
            settings = try { AdminInterface.create(getString(R.string.base_url)).getSettings() } catch (e: Exception) { null }
            visible.value = settings != null
            // On success it waits for the job to finish before moving on; on failure it stops the
            // job at once.
            if (settings != null) job.join() else job.cancel()
            downloading = false
            // Changing view swaps the screen: CONTENT offers to continue, STATUS offers offline,
            // restart or close.
            view = if (settings != null) CONTENT else STATUS
        }
        // progress is a fraction, so 0.42 shows as 42 %.
        BasicText("Downloading: ${(progress.value * 100).toInt()} %")
    }

    fun proceed() {
        // When settings is null, Gson writes the JSON null, and HomeActivity reads that back as
        // null settings.
        startActivity(Intent(this, HomeActivity::class.java).putExtra(HomeActivity.SETTINGS, Gson().toJson(settings)))
        finish()
    }

    fun restart() {
        // Runs the whole start again, including the settings download.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private companion object {
        /**
         * Values of view; CREATE, and any other value, falls to the else branch.
         */
        const val CREATE = 0
        const val CONTENT = 1
        const val STATUS = 2
    }
}
