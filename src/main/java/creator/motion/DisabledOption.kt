/*
 * Holds a motion type together with its disable message.
 */
package creator.motion

class DisabledOption(val type: MotionType, val disableMsg: String)
