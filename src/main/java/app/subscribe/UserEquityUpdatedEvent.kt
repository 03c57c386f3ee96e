package app.subscribe

/**
 * Posted on the EventBus each time the user's equity (credits, membership) has been fetched anew
 * and stored by WalletRepository.
 */
class UserEquityUpdatedEvent
