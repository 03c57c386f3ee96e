package monitor

/**
 * The phases of the creation timeline (timeline.TimelineTracker): value is what the event's
 * "phase" param carries.
 */
enum class MonitorEvent(val value: String) {
    /**
     * Renaming a constant leaves the events alone; changing a value changes the phase sent.
     */
    CREATE_ENTRY_CLICK("create_entry_click"),
    ENTER_CREATE_PAGE("enter_create_page"),
    PAGE_INIT_FINISH("page_init_finish"),
    PAGE_CLOSE("page_close")
}
