package group.flowbird.mpp.converters

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks a service method whose response is read as an OrderConfirmationJson, or as the raw 3-D Secure page text when it is not one. DynamicConverterFactory finds it among the method annotations at
 * run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class ThreeDSecure
