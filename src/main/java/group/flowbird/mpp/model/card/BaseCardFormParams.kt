package group.flowbird.mpp.model.card

import java.io.Serializable

/**
 * The body a payment provider sends to open its card form (see PaymentProvider.getInitCardFormData
 * when the provider sends its initial params as a body). Subclasses are plain data, serialized to
 * JSON for the request and kept Serializable so they survive being passed between screens.
 */
abstract class BaseCardFormParams : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
