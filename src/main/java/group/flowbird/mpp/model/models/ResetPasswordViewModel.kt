/*
 * Pairs a ResetPasswordRespModel with a login string as one immutable value.
 */
package group.flowbird.mpp.model.models

data class ResetPasswordViewModel(
    val respModel: ResetPasswordRespModel,
    val login:String
)
