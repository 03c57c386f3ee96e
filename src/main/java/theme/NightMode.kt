package theme

/** How an activity picks day or night: from the app's setting, or always night, or always day. */
enum class NightMode {
    /**
     * Only this value lets the app's own setting decide.
     */
    FollowAppSetting,
    Night,
    Light
}
