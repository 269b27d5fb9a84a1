package group.flowbird.mpp.reimpl.webservices.initializer

/**
 * Builds a business object from a parsed source (the XML Document of a web service answer).
 */
interface Initializer<TBusinessObject, TSource> {
    fun initBusinessObject(source: TSource?): TBusinessObject
}
