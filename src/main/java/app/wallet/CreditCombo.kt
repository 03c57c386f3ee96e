package app.wallet

/** The repository's name for the outcome of a purchase. */
typealias CreditCombo = PayStatus
