/*
 * Models every error outcome as a closed set of subclasses of one sealed class, each carrying only
 * a message string. The private constructor leaves the nested classes as the only subtypes, so a
 * when over ErrorMsg can be exhaustive, and generateErrorModel picks among them by code string.
 */
package lordeno.response

/**
 * Represents error messages.
 */
sealed class ErrorMsg private constructor(val message: String) {

    /**
     * generateErrorModel never returns this one, while UnknownError below is its fallback for any
     * code it does not list.
     */
    class NetworkConnection(message: String) : ErrorMsg(message)
    class UnknownError(message: String) : ErrorMsg(message)

    // 00000
    class Unauthorized(message: String) : ErrorMsg(message)
    class Forbidden(message: String) : ErrorMsg(message)
    class Database(message: String) : ErrorMsg(message)
    class NotImplemented(message: String) : ErrorMsg(message)
    class Parameters(message: String) : ErrorMsg(message)
    class JsonParse(message: String) : ErrorMsg(message)
    class EntityNotExist(message: String) : ErrorMsg(message)
    class EntityExist(message: String) : ErrorMsg(message)

    // 02000
    class SMJwtLib(message: String) : ErrorMsg(message)
    class SMCreateReference(message: String) : ErrorMsg(message)

    // 03000
    class MMGenerateQuery(message: String) : ErrorMsg(message)
    class MMPlugin(message: String) : ErrorMsg(message)

    // 04000
    class BasketSignature(message: String) : ErrorMsg(message)
    class AddProduct(message: String) : ErrorMsg(message)
    class BasketStatus(message: String) : ErrorMsg(message)
    class BusinessRules(message: String) : ErrorMsg(message)
    class ProposalNotFound(message: String) : ErrorMsg(message)
    class TransactionRegister(message: String) : ErrorMsg(message)
    class TSM(message: String) : ErrorMsg(message)

    // 05000
    class DataBlocNotExpired(message: String) : ErrorMsg(message)
    class RemoveDataBlock(message: String) : ErrorMsg(message)

    // not error codes, used for specific scenarios
    class EmptyResponse(message: String) : ErrorMsg(message)

}
