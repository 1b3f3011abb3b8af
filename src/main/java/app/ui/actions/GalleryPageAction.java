/*
 * On a click, this logs the event, moves the gallery's view pager to the stored page and records
 * that page as the activity's currentPage.
 */
package app.ui.actions;

import app.symeza.kdb.ui.activities.GalleryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.LogTags;

public final class GalleryPageAction implements Function0 {

    public final GalleryActivity activity;

    public final int page;

    public GalleryPageAction(GalleryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        LogTags.log("Clicked");

        GalleryActivity activity = this.activity;
        activity.getViewPager().setCurrentItem(this.page);
        // currentPage is updated right after the pager moves, so it matches the item just shown.
        activity.currentPage = this.page;
        return Unit.INSTANCE;
    }
}
