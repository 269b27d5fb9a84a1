/*
 * Thank-you screen ViewModel that adds nothing to BaseThankYouViewModel and only passes its
 * injected repositories through.
 */
package group.flowbird.mpp.viewModel.account

import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import javax.inject.Inject

class ThankYouViewModel @Inject constructor(repository: FlowbirdRepository, paymentMethodsRep: PaymentMethodsRepository) : BaseThankYouViewModel(repository, paymentMethodsRep)
