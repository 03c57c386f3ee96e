package app.payment.model

/** The model controls' name for one selectable model setting. */
typealias ModelOption = ModelSetting
