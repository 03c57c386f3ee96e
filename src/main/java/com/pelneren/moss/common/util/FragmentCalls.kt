@file:JvmName("FragmentCallsKt")

package com.pelneren.moss.common.util

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

// The fragment/context checks of FragmentExtKt in the argument form some callers use
// (dismissSafely(dialog), isFragmentActive(fragment), ...): each is the extension of the same name.

/** Dismisses [dialog] (allowing state loss) while it is still active. */
fun dismissSafely(dialog: DialogFragment) = dialog.dismissSafely()

/** Finishes the activity hosting [fragment]. */
fun finishHostActivity(fragment: Fragment) = fragment.finishHostActivity()

/** Whether [fragment] is added, not detached and not being removed, with a live activity. */
fun isFragmentActive(fragment: Fragment): Boolean = fragment.isFragmentActive()

/** Whether [context] (an activity, a fragment's context or the application) is still usable. */
fun isContextActive(context: Context): Boolean = context.isContextActive()

/** The string resource this id names ([ResourceUtils.getString]). */
fun Int.getString(vararg args: Any?): String = ResourceUtils.getString(this, *args)
