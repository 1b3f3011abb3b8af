/*
 * Routes a system back press to one of nine handlers chosen by kind, each casting owner to the
 * screen or activity type that handler expects. Kinds 0 and 1 hand the press to the owner's own
 * back logic, kinds 2 and 7 close the task, kind 4 finishes the activity, and kinds 5 and 6 remove
 * the fragment from HomeActivity or pop the back stack. Kind 3 and the default decide from state
 * on the owner. The callback is created enabled, so it takes every back press until it is
 * disabled. Errors inside a try block are printed and swallowed, but casts made before a try still
 * throw.
 */
package common

import androidx.activity.OnBackPressedCallback

import app.symeza.kdb.ui.activities.HomeActivity

import screens.ChatFragment
import screens.CloseOnBackFragment
import screens.ExitOnBackFragment
import screens.FinishOnBackFragment
import screens.LoginFragment
import screens.RemovableFragment
import screens.SubScreenFragment

/**
 * A custom implementation of OnBackPressedCallback used to define how the system's
 * hardware/gesture back button press should be handled for a specific screen.
 *
 * @param owner The object that this callback handles the back press for.
 * @param kind Selects the handling that matches the type of [owner].
 */
class BackPressCallback(
    private val owner: Any,
    private val kind: Int
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed(): Unit {
        // Becomes 1 only in the default branch, and only when the settings allow guest browsing.
        var guestBrowsing = 0
        when (kind) {
            0 -> {
                // This cast has no try around it, so an owner of the wrong type throws
                // ClassCastException out of the callback.
                val navigator = owner as BackNavigator
                navigator.navigateBack()
            }
            1 -> {
                try {
                    val home = owner as HomeActivity
                    home.handleBackPress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    val fragment = owner as ExitOnBackFragment
                    // finishAffinity finishes this activity and every activity below it in the
                    // same task.
                    fragment.requireActivity().finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val chat = owner as ChatFragment
                try {
                    // The embedded chat view handles the back press first; the fragment then
                    // decides where to navigate.
                    val f = chat.chatView
                    if (f != null) {
                        f.onBackPressed()
                    }
                    // A top-level chat passes the press to HomeActivity; otherwise the chat
                    // switches to tab 0 and then removes itself.
                    if (chat.isTopLevel) {
                        val act = chat.requireActivity() as HomeActivity
                        act.handleBackPress()
                    } else {
                        val act2 = chat.requireActivity() as HomeActivity
                        act2.selectTab(0)
                        val act3 = chat.requireActivity() as HomeActivity
                        act3.removeFragment(chat)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                try {
                    val fragment = owner as FinishOnBackFragment
                    fragment.requireActivity().finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val fragment = owner as RemovableFragment
                try {
                    val act = fragment.requireActivity()
                    // Inside HomeActivity the fragment is removed through the activity; any other
                    // host pops its support fragment back stack instead.
                    if (act is HomeActivity) {
                        val act2 = fragment.requireActivity() as HomeActivity
                        act2.removeFragment(fragment)
                    } else {
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val fragment = owner as SubScreenFragment
                try {
                    val act = fragment.requireActivity()
                    if (act is HomeActivity) {
                        val act2 = fragment.requireActivity() as HomeActivity
                        // HomeActivity is told the sub-screen is closing before the fragment is
                        // removed.
                        act2.onSubScreenClosed()
                        val act3 = fragment.requireActivity() as HomeActivity
                        act3.removeFragment(fragment)
                    } else {
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                try {
                    val fragment = owner as CloseOnBackFragment
                    fragment.requireActivity().finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val login = owner as LoginFragment
                try {
                    // A null at any level of the settings chain leaves guestBrowsing at 0, and
                    // only the value 1 turns it on.
                    if (login.settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool == 1) {
                        guestBrowsing = 1
                    }
                    // Example: with guest_browsing_allowed_bool = 1 inside HomeActivity, only the
                    // login fragment is removed; with 0, null or another host activity, the whole
                    // task is closed.
                    if (login.requireActivity() is HomeActivity && guestBrowsing != 0) {
                        val act = login.requireActivity() as HomeActivity
                        act.removeFragment(login)
                    } else {
                        login.requireActivity().finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
