/*
 * A vertical list of the tags loaded so far, rebuilt from the paging items on each call.
 */
package app.symeza.kdb.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.paging.compose.LazyPagingItems

import app.symeza.kdb.network.response.Tags

/** The site's tags, one row each. */
class AllTagsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** Rebuilds one row per loaded tag; reading a row lets the items load the next page. */
    fun createTagPagingListView(items: LazyPagingItems<Tags>, listener: (Tags) -> Unit) {
        removeAllViews()
        for (i in 0 until items.itemCount) {
            // Placeholders come back null and get no row.
            val tag = items[i] ?: continue
            // Each row passes its own tag to the listener when tapped.
            addView(TextView(context).apply { text = tag.name; setPadding(0, 16, 0, 16); setOnClickListener { listener(tag) } })
        }
    }
}
