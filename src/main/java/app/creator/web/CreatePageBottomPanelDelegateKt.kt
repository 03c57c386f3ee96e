package app.creator.web

import app.ui.context.DisplayConfig
import app.ui.context.KeyboardAwareContext
import app.ui.display.dpToPxRounded

val PANEL_HEIGHT = 289f.dpToPxRounded()

fun DisplayConfig.resolveKeyboardHeight() = resolveKeyboardHeightOrDefault()

// Measured keyboard height if positive, else the global default if positive, else 0.
fun DisplayConfig.resolveKeyboardHeightOrDefault(): Int =
    getKeyboardHeight().takeIf { it > 0 } ?: KeyboardAwareContext.keyboardHeight.takeIf { it > 0 } ?: 0
