/*
 * Abstract type with no members, usable only as a supertype.
 */
package group.flowbird.mpp.model.models

abstract class CardFormRespModel
