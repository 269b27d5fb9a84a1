/*
 * Parses an XML response body into a DOM root node and hands it to a parser chosen by the exact
 * result class, returning that parser's output. A ParsingException is printed and becomes a null
 * result, while an unmapped result class throws IllegalArgumentException.
 */
package group.flowbird.mpp.converters

import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.parcers.AParser
import group.flowbird.mpp.parcers.AutoRenewUpdateOrderParser
import group.flowbird.mpp.parcers.ParkingSessionListParser
import group.flowbird.mpp.parcers.StringParser
import group.flowbird.mpp.reimpl.webservices.ParsingException
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import okhttp3.ResponseBody
import org.w3c.dom.Node
import retrofit2.Converter

/**
 * Calculates parsers according to the resultType
 *
 * @param resultType Type of parsing result
 */
class ParseResponseConverter<Result, Pars : AParser<Result>>(
    private val resultType: Class<out Result>,
) : Converter<ResponseBody, Result> {

    /**
     * The cast is unchecked, so callers must pair Pars with the parser that the result class maps
     * to.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createParser(rootNode: Node, initClass: Class<*>): Pars =
        when (initClass) {
            String::class.java -> StringParser(rootNode)
            AutoRenewUpdateOrder::class.java -> AutoRenewUpdateOrderParser(rootNode)
            ParkingSessions::class.java -> ParkingSessionListParser(rootNode)
            else -> throw IllegalArgumentException("No such Parser")
        } as Pars

    override fun convert(responseBody: ResponseBody): Result? =
        try {
            // The whole body is read into one string before XML parsing.
            val rootNode = ParserXml.parseSource(responseBody.string())
            createParser(rootNode, resultType).parse()
        } catch (e: ParsingException) {
            e.printStackTrace()
            null
        }
}
