package group.flowbird.mpp.reimpl.webservices.parser

import group.flowbird.mpp.reimpl.webservices.ParsingException

/**
 * A parser of web service answers whose Initializer is chosen by class at run time.
 */
interface InitializableParser<TBusinessObject> {
    @Throws(ParsingException::class)
    fun parse(aSource: String): TBusinessObject

    fun setInitializer(aInitializerClass: Class<*>)
}
