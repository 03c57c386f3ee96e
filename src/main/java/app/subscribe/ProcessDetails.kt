package app.subscribe

/** The subscribe check's name for the wallet page service. */
typealias ProcessDetails = WalletPageHost
