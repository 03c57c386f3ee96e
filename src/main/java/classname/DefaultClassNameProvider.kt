package classname

import app.AppHolder
import app.navigation.ClassNameProvider

/**
 * Fallback after the home module's provider: the home activity the app holder names.
 */
class DefaultClassNameProvider : ClassNameProvider {
    /**
     * Read again on each access, so it always follows the holder's current home activity.
     */
    override val activityClassName: String
        get() = AppHolder.homeActivity.className
}
