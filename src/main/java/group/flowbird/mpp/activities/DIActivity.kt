/*
 * Gives subclass activities shared repositories, preferences, analytics, a view-model factory and
 * other collaborators as @Inject lateinit fields. The application's root component fills these
 * fields through member injection while the instance is being constructed. Subclasses can
 * therefore use them from onCreate onward, provided the root component was available at that
 * moment.
 */
package group.flowbird.mpp.activities

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdComponent
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.di.ViewModelFactory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository
import group.flowbird.mpp.utils.ParkFacilityProvider

import javax.inject.Inject

/**
 * Base activity whose injected fields are filled from the application's root component.
 */

@StabilityInferred(parameters = 0)
abstract class DIActivity : ProgressBarActivity(){

    // Inject the fields below, if the root component is available.
    init {
        // Runs during construction, before any lifecycle callback. If getRootComponent returns
        // null, nothing is injected, and reading any field below throws
        // UninitializedPropertyAccessException. Because the fields have no initializers, nothing
        // runs after this block to overwrite the injected values.
        ApplicationParkeon.getRootComponent()?.inject(this)
    }


    @Inject lateinit var flowbirdDBRepository: FlowbirdDBRepository

    @Inject lateinit var countryRepository:  CountryRepository

    @Inject lateinit var bookmarkRepository: BookMarkRepository

    @Inject lateinit var sharedPreferences: SharedPreferences

    @Inject lateinit var credentialsKeeper: CredentialsKeeper

    @Inject lateinit var flowbirdRepository: FlowbirdRepository

    @Inject lateinit var paymentMethodsRep: PaymentMethodsRepository

    @Inject lateinit var faTrackManager: FATrackManager

    @Inject lateinit var resourceHelper: ResourceHelper

    @Inject lateinit var viewModelFactory: ViewModelFactory

    @Inject lateinit var secureV2Params: SecureV2Params

    @Inject lateinit var flowbirdComponent: FlowbirdComponent

    @Inject lateinit var parkFacilityProvider: ParkFacilityProvider

    @Inject lateinit var parkFacilityRepository: ParkFacilityRepository
}
