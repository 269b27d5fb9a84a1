package group.flowbird.transit.utils

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Transit is offered when the app's branding turns the feature on, the signed-in customer has a
 * personal account and the customer's deployment country has transit features.
 */
fun isTransitFeatureEnabled(accountRepository: AccountRepository, uiParams: UiParams): Boolean =
    uiParams.isTransitEnabled && accountRepository.currentCustomer?.category == CustomerCategory.PERSONAL &&
        TrademarkSingleton.getDeploymentCountry(accountRepository.currentCustomer?.favouriteCountryCode)?.transitFeaturesActive == true
