package app.payment.model

/** The credit product list's name for one credit product. */
typealias CreditCombo = CreditBean
