package group.flowbird.mpp.activities

/**
 * A form that can be sent from the keyboard (see SubmitKeyListener) as well as from its button.
 */
interface SubmitFormInterface {
    fun submitForm()
}
