/*
 * Picks a Retrofit converter for each service method from its annotations and its result type. For
 * request bodies, a GsonExcludeExpose method annotation yields a Gson converter that writes only
 * @Expose fields, PlainTextRequest yields a text/plain string body, and otherwise the injected
 * Gson factory is used. For responses, the first matching annotation among GsonExcludeExpose,
 * XmlParser, ThreeDSecure and AnyResponse decides. Without one, result types that have an XML
 * initializer go through ResponseConverter, and all others fall back to the injected Gson factory.
 */
package group.flowbird.mpp.converters

import com.google.gson.GsonBuilder
import group.flowbird.mpp.initializers.DetailsTicketInitialiazer
import group.flowbird.mpp.initializers.ProductInitializer
import group.flowbird.mpp.initializers.TrademarkInitializer
import group.flowbird.mpp.initializers.UserTypesInitializer
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.parcers.AParser
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.w3c.dom.Document
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AnyResponseConverter

/**
 * A more general version of [retrofit2.converter.gson.GsonConverterFactory], where the required
 * type is dynamically calculated based on the provided annotations.
 */
class DynamicConverterFactory(private val gsonFactory: GsonConverterFactory) : Converter.Factory() {

    /**
     * Calculates the initializer according to the resultType
     *
     * @param type Type of result
     * @return Initializer object, or null if there is none for the type
     */
    private fun createInitializer(type: Class<*>): Initializer<*, Document>? {
        // Matched by exact class equality, so a subclass of one of these types gets no initializer
        // and falls through to Gson.
        return when (type) {
            Trademark::class.java -> TrademarkInitializer()
            OrderDetails::class.java -> DetailsTicketInitialiazer()
            UserTypes::class.java -> UserTypesInitializer()
            ProductList::class.java -> ProductInitializer()
            else -> null
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        /* Using a GsonConverterFactory that skips fields without @Expose when the
         * @GsonExcludeExpose annotation is used. */
        methodAnnotations.forEach {
            // Annotations are checked in array order and the first recognised one returns, so any
            // later ones are ignored.
            when (it) {
                is GsonExcludeExpose -> {
                    // A new Gson and factory are built on every call that sees this annotation.
                    val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    val converterFactory = GsonConverterFactory.create(gson)
                    return converterFactory.requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit
                    )
                }
                is PlainTextRequest -> {
                    // This converter takes only a String, so the annotated body parameter is
                    // expected to be a String.
                    return PlainTextRequestBodyConverter()
                }
            }
        }

        // Reached only when no recognised annotation was found; delegates to the factory given in
        // the constructor.
        return gsonFactory.requestBodyConverter(
            type,
            parameterAnnotations,
            methodAnnotations,
            retrofit
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // Raw class of the declared type, e.g. List<Foo> becomes List; this picks the XML parser
        // or the initializer.
        val resultType = getRawType(type)

        /* Using GsonConverterFactory.responseBodyConverter instead of our ResponseConverter when
         * @GsonExcludeExpose annotation is used. */
        annotations.forEach {
            // XmlParser passes the raw result class on to ParseResponseConverter, while
            // ThreeDSecure always decodes OrderConfirmationJson whatever the declared type is.
            when (it) {
                is GsonExcludeExpose -> {
                    val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    val converterFactory = GsonConverterFactory.create(gson)
                    return converterFactory.responseBodyConverter(type, annotations, retrofit)
                }

                is XmlParser -> return ParseResponseConverter<Any, AParser<Any>>(resultType)
                is ThreeDSecure -> return DynamicResponseConverter(OrderConfirmationJson::class.java)
                is AnyResponse -> return AnyResponseConverter()
            }
        }
        // Reached only when no annotation matched; e.g. a method returning Trademark gets
        // ResponseConverter with TrademarkInitializer, and an unmapped type goes to Gson.
        val initializer = createInitializer(resultType)
        return if (initializer != null) {
            ResponseConverter(initializer)
        } else {
            gsonFactory.responseBodyConverter(type, annotations, retrofit)
        }
    }
}
