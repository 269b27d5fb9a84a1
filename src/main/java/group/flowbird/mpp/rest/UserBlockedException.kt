package group.flowbird.mpp.rest

import java.io.IOException
import okhttp3.Response

/**
 * The server answered 403: the user is blocked. Carries that response so an interceptor can hand
 * it back to the caller.
 */
class UserBlockedException(message: String, val response: Response) : IOException(message)
