package callbacks

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * A coroutine worker that simulates smooth progress animation up to 90%,
 * then jumps to 100% once [visibleState] becomes true.
 *
 * @param delayMillis Delay between each progress step (in milliseconds).
 * @param visibleState State that tracks whether the UI is visible.
 * @param progressState State that stores the current progress (0 to 1).
 *
 * Start the job using [kotlinx.coroutines.launch] within a [CoroutineScope].
 */
class ProgressAnimationJob(
    private val delayMillis: Long,
    private val visibleState: MutableState<Boolean>,
    private val progressState: MutableState<Float>
) {
    /**
     * Starts the animation. Automatically stops when [visibleState] is true.
     */
    suspend fun run(): Unit {
        // With no early exit the whole run lasts 100 × delayMillis.
        for (step in 1..100) {
            // Linear ramp: step 1 gives 0.009, step 50 gives 0.45 and step 100 gives 0.9, so it
            // never passes 90% on its own.
            progressState.value = 0.9f / 100 * step
            delay(delayMillis)
            // Visibility is checked only after each delay, so the jump to 100% can lag by up to
            // delayMillis.
            if (visibleState.value) {
                // Content visible → finish instantly
                progressState.value = 1.0f
                break
            }
        }
        // Still not visible after the last step: stay at 90%
        if (!visibleState.value) {
            progressState.value = 0.9f
        }
    }
}
