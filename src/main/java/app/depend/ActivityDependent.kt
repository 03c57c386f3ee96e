/*
 * Dependent bound to an Activity's lifecycle: initialised with Context and DependHost, notified on
 * pause and resume.
 */
package app.depend

import android.app.Activity
import android.content.Context

interface ActivityDependent : Dependent {

    /**
     * 初始化ActivityDependent中持有Context
     */
    fun init(context: Context, host: DependHost)

    fun onPause()

    fun onResume()

    /**
     * 如果是当前activity，可以进行弹窗处理
     */
    fun checkActivity(activity: Activity): Boolean
}
