/*
 * Wraps an inflated fragment_post_tags_compose layout and looks up its three views once, at
 * construction.
 */
package app.symeza.kdb.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView

import app.symeza.kdb.R
import app.symeza.kdb.ui.views.AllTagsView

/** View binding of res/layout/fragment_post_tags_compose.xml. */
class FragmentPostTagsComposeBinding(val root: View) {
    /**
     * requireViewById throws when the layout has no view with that id, so a missing view fails at
     * inflation rather than on use.
     */
    @JvmField val title: TextView = root.requireViewById(R.id.title)
    @JvmField val composeView: ComposeView = root.requireViewById(R.id.composeView)
    @JvmField val custAllTagsView: AllTagsView = root.requireViewById(R.id.custAllTagsView)

    companion object {
        // With attachToParent true, inflate returns the parent, so root is the parent and the
        // lookups search it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentPostTagsComposeBinding(inflater.inflate(R.layout.fragment_post_tags_compose, parent, attachToParent))
    }
}
