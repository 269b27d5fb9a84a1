package group.flowbird.mpp.converters

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks a service method whose bodies are converted by a Gson that only handles fields marked @Expose. DynamicConverterFactory finds it among the method annotations at
 * run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class GsonExcludeExpose
