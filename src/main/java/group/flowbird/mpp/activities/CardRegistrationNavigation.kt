package group.flowbird.mpp.activities

import android.os.Bundle

/**
 * A host that opens the card registration form for the card type chosen in ChooseCardTypeFragment.
 */
interface CardRegistrationNavigation {
    fun goToCardRegistration(fragmentArguments: Bundle?)
}
