package group.flowbird.mpp.reimpl.webservices

/**
 * A web service answer could not be parsed; the cause is the parser's own exception.
 */
class ParsingException(cause: Throwable) : Exception(cause)
