package wallet.subscription

/** The subscribe pages' name for the view model they share with [SubscribeFragment]. */
typealias SubscribeViewModel = SubscribeFragment.ViewModel
