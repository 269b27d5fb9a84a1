/*
 * Shows a registration prompt with its own logo, a title, two benefit rows and an external
 * registration button; the second row is dropped for German, and a tap on the root finishes the
 * activity.
 */
package group.flowbird.mpp.fragments.tutorial

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import java.util.Locale

class ContinueToRegistrationFragment : BaseTutorialFragment() {

    override var logoResId: Int? = R.drawable.vectorized_bahnpark_logo
    override val listOfBenefits : ArrayList<BenefitsData> = arrayListOf(
        BenefitsData(R.string.mkp_op_applogin_part051item1),
        BenefitsData(R.string.mkp_op_applogin_part051item2)
    )
    override val titleTextResId: Int = R.string.mkp_op_userlogon_part11
    override val externalTextResId: Int = R.string.mkp_reg_part9
    override val tutorialBenefitsHeaderTextResId: Int = R.string.mkp_op_applogin_part05
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is a match on the language's code, not on its display name.
        val lang = Locale.getDefault().language
        if (lang == "de") {
            // This must come before super.onViewCreated renders the rows, and the stored list
            // keeps the removal.
            listOfBenefits.remove(BenefitsData(R.string.mkp_op_applogin_part051item2))
        }
        super.onViewCreated(view, savedInstanceState)
        initOnRootClickFinish()
    }
}
