package group.flowbird.mpp.reimpl.webservices

/**
 * Marks the objects the web services' XML is read into; an Initializer builds each from its
 * parsed document.
 */
interface BusinessObject
