package app.request

/**
 * A trace that a request carries as its tag, for following it through the client's log.
 */
class RequestTrace
