package app.util

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the stored night-mode setting to the whole app.
 */
object NightModeController {
    /**
     * [mode] is an AppCompatDelegate night mode (1 no, 2 yes, -1 follow system); other values leave
     * the current mode.
     */
    fun applyNightMode(mode: Int, application: Application) {
        // setDefaultNightMode recreates started activities to apply the mode; values not listed
        // here change nothing.
        when (mode) {
            AppCompatDelegate.MODE_NIGHT_NO,
            AppCompatDelegate.MODE_NIGHT_YES,
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(mode)
        }
    }
}
