/*
 * Fetches a customer profile through a TicketingConnection and reports the outcome to a callback
 * as a TicketingResult. getProfile builds a JSON query, sends it, and maps the asynchronous
 * TicketingResponse. An OnResponse body is split by ResultAndDataContentParser, and its data
 * content is turned into ProfileData by TicketingDataContentParser. Network and unknown errors
 * become matching Failure values.
 */
package lordeno.data.datasource.sdk

import lordeno.connection.TicketingConnection
import lordeno.data.parser.ResultAndDataContentParser
import lordeno.data.parser.TicketingDataContentParser
import lordeno.data.response.OnNetworkError
import lordeno.data.response.OnResponse
import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.domain.Failure
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.ProfileDataSource
import lordeno.domain.error.NetworkError
import lordeno.domain.error.ParsingError
import lordeno.domain.error.UnknownError
import lordeno.response.error.GetProfileError
import lordeno.response.json.Result
import lordeno.response.model.ProfileData

internal class TicketingSdkProfileDataSource(ticketingSdk: TicketingConnection) :
  ProfileDataSource {

  private val connection = ticketingSdk
  private val resultParser = ResultAndDataContentParser()
  private val dataParser = TicketingDataContentParser()

  override fun getProfile(
    mediaId: String,
    thirdPartyAdapterId: String,
    operatorId: String,
    result: (TicketingResult<ProfileData, GetProfileError>) -> Unit
  ) {
    val query = buildProfileQuery(thirdPartyAdapterId, operatorId, mediaId)
    connection.getCustomerProfile(query) { ticketingResponse: TicketingResponse ->
      when (ticketingResponse) {
        is OnResponse -> {
          // The parsed Result is ignored and only the HTTP code picks the branch. A code of 399
          // still parses the data, while 400 or above, such as 404, yields an UnknownError with an
          // empty message.
          resultParser.parseResultAndDataContent(ticketingResponse.responseBody, { _: Result, dataContent: String? ->
            result(
              if (ticketingResponse.httpCode < 400) {
                // A null ProfileData becomes a ParsingError instead of a Success.
                val profileData = dataParser.parseGetProfileDataContent(dataContent)
                if (profileData != null) Success(profileData)
                else Failure(ParsingError("Failed to parse getProfileData from response"))
              } else {
                Failure(UnknownError(""))
              }
            )
          }, { error: ParsingError ->
            result(Failure(error))
          })
        }
        is OnNetworkError -> {
          result(Failure(NetworkError(ticketingResponse.message)))
        }
        is OnUnknownError -> {
          result(Failure(UnknownError(ticketingResponse.message)))
        }
      }
    }
  }

  /**
   * Builds the JSON object by string templates, so ids a, b and c give
   * {"thirdPartyAdapterId":"a","operatorId":"b","mediaId":"c"}.
   */
  private fun buildProfileQuery(
    thirdPartyAdapterId: String,
    operatorId: String,
    mediaId: String
  ) = "{\"thirdPartyAdapterId\":\"$thirdPartyAdapterId\"," +
          "\"operatorId\":\"$operatorId\"," +
          "\"mediaId\":\"$mediaId\"}"
}
