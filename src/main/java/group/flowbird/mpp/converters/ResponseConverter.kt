package group.flowbird.mpp.converters

import group.flowbird.mpp.reimpl.webservices.ParsingException
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import java.io.IOException
import okhttp3.ResponseBody
import org.w3c.dom.Document
import retrofit2.Converter

/**
 * Converts an XML response into a business object with the given initializer
 *
 * @param initializer Initializer that builds the result from the parsed document
 */
class ResponseConverter<Init : Initializer<Result, Document>, Result>(
    private val initializer: Init,
) : Converter<ResponseBody, Result> {

    /**
     * A ParsingException is logged and turned into null, so malformed XML reaches the caller as a
     * null result.
     */
    private fun parseBusinessObject(value: String): Result? = try {
        val parsedDocument = ParserXml.parseSource(value)
        initializer.initBusinessObject(parsedDocument)
    } catch (e: ParsingException) {
        e.printStackTrace()
        null
    }

    /**
     * string() consumes the body, which can be read only once.
     */
    override fun convert(value: ResponseBody): Result? {
        val content = value.string()
        return parseBusinessObject(content)
    }

    /**
     * Applies the same initializer to XML content already held as a string.
     */
    @Throws(IOException::class)
    fun convert(value: String): Result? = parseBusinessObject(value)
}
