/*
 * Turns a string error code and an optional message into the matching ErrorMsg subclass, so
 * callers get a typed error instead of a raw code. The mapping is a single exact-match when over
 * fixed code strings, and each branch supplies its own default text that is used only when no
 * message is given.
 */
package lordeno.response

/**
 * A non-null message always wins, even an empty one, so generateErrorModel("00005", "") yields
 * Parameters with an empty message, while generateErrorModel("00003") yields Database with its
 * default text.
 */
fun generateErrorModel(code: String?, message: String? =null):ErrorMsg {
    // Codes compare as whole strings, so "3" or "00003 " fall through to else; an unlisted code
    // such as "99" becomes UnknownError with "Unknown error: 99", and a null code gives "Unknown
    // error: null".
    return when (code) {
        "00001" -> ErrorMsg.Unauthorized(message ?:"User is not authorized")
        "00002" -> ErrorMsg.Forbidden(message ?:"User has no permission to call selected method or to use needed resource")
        "00003" -> ErrorMsg.Database(message ?:"Database is invalid or not working")
        "00004" -> ErrorMsg.NotImplemented(message ?:"Not implemented yet")
        "00005" -> ErrorMsg.Parameters(message ?:"Delivered parameters are not valid")
        "00006" -> ErrorMsg.JsonParse(message ?:"JSON parse has failed")
        "00007" -> ErrorMsg.EntityNotExist(message ?:"Entity does not exist")
        "00008" -> ErrorMsg.EntityExist(message ?:"Entity already exist")
        "02004" -> ErrorMsg.SMJwtLib(message ?:"Error occurred in JWT library - reason is passed to error message if known")
        "02005" -> ErrorMsg.SMCreateReference(message ?:"Unable to create reference model due reference file or key issues")
        "03001" -> ErrorMsg.MMGenerateQuery(message ?:"Parameters delivered by client are invalid and it's impossible to create query to database based on them")
        "03002" -> ErrorMsg.MMPlugin(message ?:"There's no plugin to handle this action")
        "04006" -> ErrorMsg.AddProduct(message ?:"Error during adding new products to media in database through media manager module")
        "04007" -> ErrorMsg.BasketStatus(message ?:"Status of basket says it was already distributed")
        "04010" -> ErrorMsg.BusinessRules(message ?:"Business rules cannot be applied to different reason (plugin is not present, wrong data, ...)")
        "04011" -> ErrorMsg.ProposalNotFound(message ?:"Proposal with code not found in fares")
        "04012" -> ErrorMsg.TransactionRegister(message ?:"TM not responding or other internal problem")
        "04013" -> ErrorMsg.TSM(message ?:"TSM (Config repository module) not responding")
        "05001" -> ErrorMsg.DataBlocNotExpired(message ?:"The datablock is not expired yet, hence it can't be removed")
        "05002" -> ErrorMsg.RemoveDataBlock(message ?:"Some of the datablocks haven't been removed because they're not expired yet")
        "2107" -> ErrorMsg.BasketSignature(message ?:"The signature of the basket is invalid")
        else -> ErrorMsg.UnknownError(message ?:"Unknown error: $code")
    }
}
