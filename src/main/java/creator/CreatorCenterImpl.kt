package creator

import android.content.Context
import com.pelneren.moss.business.creator.impl.select.SelectCreateTypeActivity

/**
 * The creator module's CreatorCenter: opens SelectCreateTypeActivity (the same page
 * CreateModule.prepareContext opens), without page info.
 */
class CreatorCenterImpl : CreatorCenter {
    override fun open(context: Context) {
        // The null second argument is the page info, which this entry never has.
        SelectCreateTypeActivity.start(context, null)
    }
}
