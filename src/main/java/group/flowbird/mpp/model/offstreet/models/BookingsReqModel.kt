/*
 * Subclasses ReqModel, holding one private nullable argument of any type.
 */
package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.model.models.ReqModel

data class BookingsReqModel(private val anyArg: Any?) : ReqModel()
