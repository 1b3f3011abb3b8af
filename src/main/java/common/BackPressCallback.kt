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
    /**
     * The callback is enabled from construction, so it intercepts back presses as soon as it is
     * registered.
     */
    override fun handleOnBackPressed(): Unit {
        // Stays 0 unless guest browsing is allowed; only the last branch reads it.
        var i = 0
        when (kind) {
            0 -> {
                // Kinds 0, 3, 5, 6 and the last branch cast owner outside any try, so a mismatched
                // owner throws out of the callback.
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
                    val home2 = owner as ExitOnBackFragment
                    // finishAffinity closes this activity and the ones below it in the same task.
                    home2.requireActivity().finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val home3 = owner as ChatFragment
                try {
                    // The chat view gets the back event first, even when the screen is then
                    // closed.
                    val f = home3.chatView
                    if (f != null) {
                        f.onBackPressed()
                    }
                    // A top-level chat defers to the activity; otherwise it returns to tab 0 and
                    // then removes itself.
                    if (home3.isTopLevel) {
                        val act = home3.requireActivity() as HomeActivity
                        act.handleBackPress()
                    } else {
                        val act2 = home3.requireActivity() as HomeActivity
                        act2.selectTab(0)
                        val act3 = home3.requireActivity() as HomeActivity
                        act3.removeFragment(home3)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                try {
                    val home4 = owner as FinishOnBackFragment
                    home4.requireActivity().finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val home5 = owner as RemovableFragment
                try {
                    val act = home5.requireActivity()
                    // Outside HomeActivity there is no removeFragment, so the activity's back
                    // stack is popped instead.
                    if (act is HomeActivity) {
                        val act2 = home5.requireActivity() as HomeActivity
                        act2.removeFragment(home5)
                    } else {
                        val supportFragmentManager = home5.requireActivity().supportFragmentManager
                        supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val home6 = owner as SubScreenFragment
                try {
                    val act = home6.requireActivity()
                    if (act is HomeActivity) {
                        val act2 = home6.requireActivity() as HomeActivity
                        // The activity is told about the close before the fragment is removed.
                        act2.onSubScreenClosed()
                        val act3 = home6.requireActivity() as HomeActivity
                        act3.removeFragment(home6)
                    } else {
                        val supportFragmentManager = home6.requireActivity().supportFragmentManager
                        supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                try {
                    val home7 = owner as CloseOnBackFragment
                    home7.requireActivity().finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val home8 = owner as LoginFragment
                try {
                    // Guest browsing counts only when the value is exactly 1; a null anywhere in
                    // the chain counts as not allowed.
                    if (home8.settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool == 1) {
                        i = 1
                    }
                    // Without guest browsing, or outside HomeActivity, back closes the whole task.
                    if (home8.requireActivity() is HomeActivity && i != 0) {
                        val act = home8.requireActivity() as HomeActivity
                        act.removeFragment(home8)
                    } else {
                        home8.requireActivity().finishAffinity()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
