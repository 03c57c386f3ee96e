package com.pelneren.moss.account

/**
 * The account module's resources that other classes name.
 */
object AccountResources {
    object LayoutRes {
        /**
         * A getter, so the R id is read on each access and not kept in a field.
         */
        val loginVerifyFragment: Int get() = R.layout.account_verify_fragment
    }
}
