/*
 * A Compose content lambda that renders one composable from its target, chosen by index: for
 * indexes 0–4 a view of an EmptyActivity, and for any other index the tag list of a
 * PostTagsComposeFragment. Every branch follows the same pattern: read the changed mask, skip the
 * group when Compose allows it, and otherwise wrap the call in trace events when tracing is
 * active. Indexes 1 and 3 both call CreateView, while 0, 2 and 4 call DownloadView, StatusView and
 * ContentView.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import app.symeza.kdb.databinding.FragmentPostTagsComposeBinding;
import app.symeza.kdb.ui.activities.EmptyActivity;

import app.core.PostTagsComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodel.PagesViewModel;

public final class ComposeContentLambda implements Function2 {

    /**
     * The index chooses the branch in invoke. Values above 4 or below 0 all fall into the tag-list
     * branch.
     */
    public final int index;

    /**
     * The target is held as Object and cast per branch, so its runtime type must match the index:
     * EmptyActivity for 0–4 and PostTagsComposeFragment otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public ComposeContentLambda(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Object obj = composerObj;
        // Compose passes the composer and the changed bit mask as boxed arguments.
        Object intValue = changedObj;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        // Each index renders a different composable of its target.
        switch (this.index) {
            case 0:
                Composer composer0 = (Composer) obj;
                int changed0 = ((Number) intValue).intValue();
                // The body is skipped only when the low two bits of the mask equal 2 and the
                // composer reports skipping. For example, changed 2 gives 2 & 3 = 2 and is skipped
                // while skipping, but changed 1 gives 1 & 3 = 1, so the view always runs.
                if (((changed0 & 3) != 2 || !composer0.getSkipping())) {
                    // Trace calls are made only while a trace is in progress, which keeps normal
                    // recomposition free of tracing work. The start and end calls must stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2081840652, changed0, -1, "app.symeza.kdb.ui.activities.EmptyActivity.CreateView.startDownload.<anonymous>.<anonymous> (EmptyActivity.kt:161)");
                    }
                    ((EmptyActivity) target).DownloadView(composer0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    // Skipping the group keeps the content it emitted last time.
                    composer0.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer1 = (Composer) obj;
                int changed1 = ((Number) intValue).intValue();
                if (((changed1 & 3) != 2 || !composer1.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(818609586, changed1, -1, "app.symeza.kdb.ui.activities.EmptyActivity.onCreate.<anonymous>.<anonymous> (EmptyActivity.kt:75)");
                    }
                    ((EmptyActivity) target).CreateView(composer1, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer1.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) intValue).intValue();
                if (((changed2 & 3) != 2 || !composer2.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-197945120, changed2, -1, "app.symeza.kdb.ui.activities.EmptyActivity.onCreate.<anonymous>.<anonymous> (EmptyActivity.kt:80)");
                    }
                    ((EmptyActivity) target).StatusView(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer2.skipToGroupEnd();
                }
                break;
            // This makes the same CreateView call as index 1, under a different trace label.
            case 3:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) intValue).intValue();
                if (((changed3 & 3) != 2 || !composer3.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1806659999, changed3, -1, "app.symeza.kdb.ui.activities.EmptyActivity.onCreate.<anonymous> (EmptyActivity.kt:89)");
                    }
                    ((EmptyActivity) target).CreateView(composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 4:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) intValue).intValue();
                if (((changed4 & 3) != 2 || !composer4.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1412303646, changed4, -1, "app.symeza.kdb.ui.activities.EmptyActivity.onCreate.<anonymous> (EmptyActivity.kt:101)");
                    }
                    ((EmptyActivity) target).ContentView(composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    composer4.skipToGroupEnd();
                }
                break;
            // This branch renders tags. The view model's tags flow is collected as lazy paging
            // items in this composition, then passed with the fragment's tagListener to the tag
            // view in its binding.
            default:
                Composer tagsComposer = (Composer) obj;
                int tagsChanged = ((Number) intValue).intValue();
                if (((tagsChanged & 3) != 2 || !tagsComposer.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1773503156, tagsChanged, -1, "app.symeza.kdb.ui.fragments.PostTagsComposeFragment.createTagListView.<anonymous> (PostTagsComposeFragment.kt:285)");
                    }
                    PostTagsComposeFragment fragment = (PostTagsComposeFragment) target;
                    LazyPagingItems items = LazyPagingItemsKt.collectAsLazyPagingItems(((PagesViewModel) fragment.getViewModel()).tags, null, tagsComposer, 0, 1);
                    ((FragmentPostTagsComposeBinding) fragment.getBinding()).custAllTagsView.createTagPagingListView(items, fragment.tagListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                else {
                    tagsComposer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
