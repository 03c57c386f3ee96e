package app.depend

/**
 * The screen that holds an [ActivityDependent]; handed to it in init.
 */
interface DependHost
