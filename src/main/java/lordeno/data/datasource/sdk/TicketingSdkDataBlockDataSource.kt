/*
 * Fetches proposal info for a bought product's data block from the remote ticketing service and
 * reports a TicketingResult through the callback. Before any request, a product with no data block
 * and a block with no id number are each answered with their own FunctionalError. Unlike the
 * basket request, the HTTP code is not checked: every response body is split into result and data
 * content, and only the content is parsed as DataBlockInfo. Parse failures, network errors and
 * unknown errors become Failure values.
 */
package lordeno.data.datasource.sdk

import lordeno.connection.TicketingConnection
import lordeno.data.parser.ResultAndDataContentParser
import lordeno.data.parser.TicketingDataContentParser
import lordeno.data.response.OnNetworkError
import lordeno.data.response.OnResponse
import lordeno.data.response.OnUnknownError
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.RemoteDataBlockDataSource
import lordeno.domain.error.NetworkError
import lordeno.domain.error.ParsingError
import lordeno.domain.error.UnknownError
import lordeno.response.error.BoughtProductNotContainDataBlockError
import lordeno.response.error.BoughtProductNotContainDataBlockIdError
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo
import lordeno.response.model.datablock.getIdAndOperatorId

/**
 * Implementation of RemoteDataBlockDataSource.
 *
 * @property ticketingConnection Ticketing connection.
 */
class TicketingSdkDataBlockDataSource(private val ticketingConnection: TicketingConnection) : RemoteDataBlockDataSource {

    private val resultAndDataContentParser = ResultAndDataContentParser()
    private val dataContentParser = TicketingDataContentParser()

    override fun getProposalInfo(boughtProduct: BoughtProduct,
                                 result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit) {
        // A null data block goes to the elvis branch at the end and gives
        // BoughtProductNotContainDataBlockError.
        boughtProduct.dataBlock?.let {
            // The id and operator id are given to a lambda; a null id number gives
            // BoughtProductNotContainDataBlockIdError through the else branch, with no request
            // sent.
            it.getIdAndOperatorId { idNumber, operatorId ->
                if (idNumber != null) {
                    // The result part from the parser is ignored, so an error body that still
                    // parses as DataBlockInfo is reported as Success, and one that does not
                    // becomes a ParsingError.
                    ticketingConnection.getProposalInfo(idNumber, operatorId) { response ->
                        when (response) {
                            is OnResponse -> resultAndDataContentParser.parseResultAndDataContent(response.responseBody,
                                    onParse = { _, dataContent ->
                                        result.invoke(dataContentParser.parseGetDataBlockInfoDataContent(dataContent)?.let { Success(it) }
                                                ?: Failure(ParsingError("Failed to parse dataBlockInfo from response")))
                                    },
                                    onFailure = { result.invoke(Failure(it)) })

                            is OnNetworkError -> result.invoke(Failure(NetworkError(response.message)))

                            is OnUnknownError -> result.invoke(Failure(UnknownError(response.message)))
                        }
                    }
                } else return@getIdAndOperatorId result.invoke(FunctionalError(error = BoughtProductNotContainDataBlockIdError()))
            }
        } ?: return result.invoke(FunctionalError(error = BoughtProductNotContainDataBlockError()))
    }
}
