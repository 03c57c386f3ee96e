package creator

import android.content.Context

/**
 * Entry to the creation flow for pages outside the creator module (e.g. the settings page's
 * "create" entry): opens the create-type chooser.
 */
interface CreatorCenter {
    /**
     * Opens the create-type chooser from context, and no page info is passed.
     */
    fun open(context: Context)
}
