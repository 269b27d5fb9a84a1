package group.flowbird.mpp.converters

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks a service method whose response is converted by AnyResponseConverter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
/**
 * Runtime retention is needed because DynamicConverterFactory finds this marker among method
 * annotations while the app runs.
 */
annotation class AnyResponse
