package app.navigation

/**
 * Names the activity class a screen is opened with, so callers need not import it.
 */
interface ClassNameProvider {
    /**
     * The activity's class name as a string, so no import is needed.
     */
    val activityClassName: String
}
