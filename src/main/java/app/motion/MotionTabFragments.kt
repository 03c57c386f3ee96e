package app.motion

import creator.motion2.MotionFreeFragment
import creator.motion2.MotionTemplateFragment

// The motion tabs build their pages through these factories (the fragments' companion create /
// newInstance).

/** A new free-motion page. */
fun MotionFreeFragment.Companion.createFragment(): MotionFreeFragment = create()

/** A new template-motion page. */
fun MotionTemplateFragment.Companion.createFragment(): MotionTemplateFragment = newInstance()
