package com.pelneren.moss.business.user.impl

/**
 * Ids of the user module's views that its classes look up.
 */
object ResourceIds {
    object CropIds {
        /**
         * This is a getter, so R.id.recycler_view is read on each access instead of being stored
         * in the object.
         */
        val recyclerView: Int get() = R.id.recycler_view
    }
}
