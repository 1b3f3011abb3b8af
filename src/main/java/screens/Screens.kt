/*
 * The screens HomeActivity opens over its tabs. ScreenFragment draws a white column with the
 * screen's class name and, once its view exists, registers a BackPressCallback with its kind; each
 * subclass fixes a kind from 2 to 8. ChatFragment adds a ChatView that loads the site's chat page,
 * and LoginFragment keeps a LoginService running while it is started.
 */
package screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.symeza.kdb.R
import app.symeza.kdb.services.LoginService
import app.symeza.kdb.ui.activities.HomeActivity
import app.symeza.kdb.ui.views.ChatView

import common.BackPressCallback

/** A screen that shows its name and hands back presses to BackPressCallback of its [kind]. */
open class ScreenFragment(private val kind: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // White, so the screen hides the tab drawn beneath it.
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply { text = this@ScreenFragment.javaClass.simpleName })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the callback leaves the dispatcher when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this, kind))
    }
}

class ExitOnBackFragment : ScreenFragment(2)

class FinishOnBackFragment : ScreenFragment(4)

class RemovableFragment : ScreenFragment(5)

class SubScreenFragment : ScreenFragment(6)

class CloseOnBackFragment : ScreenFragment(7)

class ChatFragment : ScreenFragment(3) {
    var chatView: ChatView? = null
    var isTopLevel = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as ViewGroup).apply {
            // Loads the chat page under the site's base URL.
            chatView = ChatView(context).also { it.loadUrl(getString(R.string.base_url) + "chat"); addView(it) }
        }
}

class LoginFragment : ScreenFragment(8) {
    /**
     * null when the fragment is not attached or its activity is not a HomeActivity.
     */
    val settingsResponse get() = (activity as? HomeActivity)?.settings
    /**
     * Made on the first onStart, when a context is there.
     */
    private val service by lazy { LoginService(requireContext()) }

    override fun onStart() {
        super.onStart()
        // Connected only between onStart and onStop, so the connection closes while the screen is
        // not started.
        service.start()
    }

    override fun onStop() {
        service.stop()
        super.onStop()
    }
}
