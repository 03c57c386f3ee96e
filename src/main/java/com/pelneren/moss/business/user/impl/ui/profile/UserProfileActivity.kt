/*
 * Hosts a new UserFragment inside ContainerActivity with the toolbar flag on. Both companion
 * functions open it with a plain intent.
 */
package com.pelneren.moss.business.user.impl.ui.profile

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import user.profile.UserFragment

/**
 * 用户信息页
 */
class UserProfileActivity : ContainerActivity<UserFragment>() {

    override val hasToolbar = true

    override fun createFragment(): UserFragment {
        return UserFragment()
    }

    companion object {

        /** The same as [startUserProfile]. */
        fun start(context: Context) = startUserProfile(context)

        /**
         * The intent carries no extras, and createFragment sets no arguments on the fragment.
         */
        fun startUserProfile(context: Context) {
            context.startActivity(Intent(context, UserProfileActivity::class.java))
        }
    }
}
