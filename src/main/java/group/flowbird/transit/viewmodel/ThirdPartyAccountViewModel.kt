/*
 * Loads and updates a third-party customer profile, held as a Product, and exposes whether any of
 * its parameters can be edited. Loading and updating both go through getMediaId. Each passes a
 * request object that receives the media id, calls the proxy, and hands over callbacks. Those
 * callbacks write the result into this view model's live data or into getError. The product field
 * is the shared state: proceedServiceProfile, updateProduct and the success callbacks set it,
 * while update and getProfileAfterUpdateCreditCard read it. Every product posted to
 * profileLiveData makes the mediator recompute the editable flag.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import lordeno.domain.error.TicketingTechnicalError
import lordeno.response.ErrorMsg
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData
import lordeno.response.model.Product
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.utils.isContainAnyEditableParameter

class ThirdPartyAccountViewModel : CreateBasketViewModel() {

    /**
     * Null until proceedServiceProfile or updateProduct sets it, then replaced by the profile
     * returned from each successful load or update.
     */
    private var product: Product? = null
    val profileLiveData = MutableLiveData<Product>()

    //Tells whether the profile values have been updated
    val profileIsUpdated = MutableLiveData<Boolean>()

    /**
     * Recomputed from each non-null product posted to profileLiveData; a posted null is skipped,
     * so the previous editable state stays.
     */
    private val isAllowToEditValues = MediatorLiveData<Boolean>().apply {
        addSource(profileLiveData) { if (it != null) onProductChanged(this, it) }
    }

    /**
     * Reloads with the stored product's adapter and operator ids; with no stored product nothing
     * is requested.
     */
    fun getProfileAfterUpdateCreditCard() {
        product?.let {
            fetchCustomerProfile(it.thirdPartyAdapterId, it.operatorId)
        }
    }

    /**
     * The profile is stored first. When it is non-null, the fetch uses the service's ids rather
     * than the profile's. When it is null, null is posted to profileLiveData, which the mediator
     * ignores.
     */
    fun proceedServiceProfile(service: Product, profile: Product? ) {
        product = profile
        // if there is no profile, we don't have to call the service
        profile?.let {
            loadProfileForService(service)
        } ?: run { profileLiveData.value = product }
    }

    fun observeIsAllowToEditValues(): LiveData<Boolean> = isAllowToEditValues

    /**
     * The media-id callback sends the stored product as the new profile; if no product is stored
     * at that moment, no update call is made.
     */
    @Suppress("unused")
    fun update() =
        getMediaId(ProfileUpdateRequest(this))

    /**
     * Replaces the stored product without posting it, so observers and the editable flag stay
     * unchanged until a later load or update.
     */
    fun updateProduct(product: Product) {
        this.product = product
    }

    private fun loadProfileForService(service: Product) {
        fetchCustomerProfile(service.thirdPartyAdapterId, service.operatorId)
    }

    /**
     * getMediaId runs the request with a media id; the request itself drops the call when either
     * id is null.
     */
    private fun fetchCustomerProfile(thirdPartyAdapterId: String?, operatorId: String?) {
        getMediaId(CustomerProfileRequest(thirdPartyAdapterId, operatorId, this))
    }

    private class ProfileUpdateRequest(private val model: ThirdPartyAccountViewModel) :
        (String) -> Unit {
        override fun invoke(media: String) {
            requestProfileUpdate(media)
        }

        private fun requestProfileUpdate(media: String) {
            model.product?.let { product ->
                model.proxy.updateCustomerProfile(
                    media, product,
                    ProfileUpdatedCallback(model),
                    ProfileUpdateErrorCallback(model)
                )
            }
        }

        private class ProfileUpdatedCallback(private val model: ThirdPartyAccountViewModel) :
            (ProfileData) -> Unit {
            override fun invoke(newProfile: ProfileData) {
                onProfileUpdated(newProfile)
            }

            /**
             * Raises profileIsUpdated, then stores the returned profile and posts it, which
             * recomputes the editable flag.
             */
            private fun onProfileUpdated(newProfile: ProfileData) {
                model.profileIsUpdated.value = true
                model.product = newProfile.profile
                model.profileLiveData.value = newProfile.profile
            }
        }

        private class ProfileUpdateErrorCallback(private val model: ThirdPartyAccountViewModel) :
            (ErrorMsg) -> Unit {
            override fun invoke(error: ErrorMsg) {
                onProfileUpdateError(error)
            }

            /**
             * Update failures reach observers of getError as a ThirdPartyParamsError carrying only
             * the message.
             */
            private fun onProfileUpdateError(error: ErrorMsg) {
                model.getError.value = ThirdPartyParamsError(error.message)
            }
        }
    }

    private class CustomerProfileRequest(
        private val thirdPartyAdapterId: String?,
        private val operatorId: String?,
        private val model: ThirdPartyAccountViewModel
    ) : (String) -> Unit {
        override fun invoke(media: String) {
            requestCustomerProfile(media)
        }

        private fun requestCustomerProfile(media: String) {
            // Both ids must be non-null; otherwise no call is made, no callback fires, and
            // profileLiveData keeps its old value.
            if (thirdPartyAdapterId != null && operatorId != null) {
                model.proxy.getCustomerProfile(
                    media, thirdPartyAdapterId, operatorId,
                    ProfileLoadedCallback(model),
                    ProfileErrorCallback(model),
                    ProfileTechnicalErrorCallback(model)
                )
            }
        }

        private class ProfileLoadedCallback(private val model: ThirdPartyAccountViewModel) :
            (ProfileData) -> Unit {
            override fun invoke(profileResponse: ProfileData) {
                onProfileLoaded(profileResponse)
            }

            /**
             * Stores the loaded profile before posting it, so a later update sends this profile.
             */
            private fun onProfileLoaded(profileResponse: ProfileData) {
                model.product = profileResponse.profile
                model.profileLiveData.value = profileResponse.profile
            }
        }

        private class ProfileErrorCallback(private val model: ThirdPartyAccountViewModel) :
            (GetProfileError) -> Unit {
            override fun invoke(error: GetProfileError) {
                onProfileError(error)
            }

            private fun onProfileError(error: GetProfileError) {
                model.getError.value = ThirdPartyParamsError(error.message)
            }
        }

        /**
         * Technical failures are reported the same way as profile errors, as a
         * ThirdPartyParamsError with the message.
         */
        private class ProfileTechnicalErrorCallback(private val model: ThirdPartyAccountViewModel) :
            (TicketingTechnicalError) -> Unit {
            override fun invoke(error: TicketingTechnicalError) {
                onTechnicalError(error)
            }

            private fun onTechnicalError(error: TicketingTechnicalError) {
                model.getError.value = ThirdPartyParamsError(error.message)
            }
        }
    }

    companion object {
        fun onProductChanged(
            data: MediatorLiveData<Boolean>,
            product: Product
        ) = updateEditableState(data, product)

        private fun updateEditableState(
            data: MediatorLiveData<Boolean>,
            product: Product
        ) {
            // Yields null when the product has no parameter pair list, so observers may receive
            // null instead of false.
            data.value = product.getParametersListPair()?.isContainAnyEditableParameter()
        }
    }
}
