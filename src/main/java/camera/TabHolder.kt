/*
 * Holds one TabType value, fixed at construction.
 */
package camera

import app.motion.TabType

class TabHolder(val tab: TabType)
