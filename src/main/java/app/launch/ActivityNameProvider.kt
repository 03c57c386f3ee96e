package app.launch

/**
 * Names the activity that starts the app.
 */
interface ActivityNameProvider {
    /**
     * Returns the starting activity's name as a string.
     */
    fun getActivityName(): String
}
