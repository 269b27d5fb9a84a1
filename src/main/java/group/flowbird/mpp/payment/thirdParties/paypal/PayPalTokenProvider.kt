/*
 * Supplies the Braintree client with a PayPal client token fetched from the backend for the given
 * payment service provider.
 */
package group.flowbird.mpp.payment.thirdParties.paypal

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import kotlinx.coroutines.launch

class PayPalTokenProvider(private val context: Context,private val lifecycleCoroutineScope: LifecycleCoroutineScope,private val paymentServiceProvider: PaymentServiceProvider) :
    ClientTokenProvider {
    /**
     * Braintree calls this and waits for the callback. The token is fetched asynchronously, and
     * the callback is answered from the coroutine.
     */
    override fun getClientToken(callback: ClientTokenCallback) {
        // The request runs in the lifecycle scope, so it is cancelled with that lifecycle and then
        // answers neither callback method.
        lifecycleCoroutineScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.getEaglePaypalClientToken(paymentServiceProvider)
            }

            if(result is HttpResult.Success) {
                // onSuccess is called only when every step of the nested response chain is
                // non-null.
                result.data?.sessionTypeSpecificOutput?.payPalObj?.paypalClientToken?.let(callback::onSuccess)
            }else if (result is HttpResult.Error) {
                // The same resource id serves as the translation key, and its local string is the
                // fallback text for the failure message.
                val message = DynamicViewUtils.getTranslatedText(
                    context,
                    2131954817,
                    context.getString(2131954817)
                )
                callback.onFailure(Exception(message?.toString()))
            }
        }
    }


}
