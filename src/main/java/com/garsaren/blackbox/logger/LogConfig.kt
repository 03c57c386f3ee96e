/*
 * Holds logging settings: a channel defaulting to LogChannelDefaults.DEFAULT and an optional user
 * id.
 */
package com.garsaren.blackbox.logger

import channel.LogChannel
import channel.LogChannelDefaults

data class LogConfig(
   val bizType: LogChannel? = LogChannelDefaults.DEFAULT,
   val userId: String? = null,
   )
