/*
 * Lays out a tutorial screen from values that subclasses supply: an optional logo, title and
 * external button, and a header with benefit rows. onViewCreated shows or hides each part
 * depending on whether its resource id is null, colours text from uiParams, and then bindBenefits
 * rebuilds the rows. The external button opens the registration URL through an ACTION_VIEW intent.
 * Subclasses may call initOnRootClickFinish so that a tap on the root ends the activity with
 * RESULT_OK. All of this reads the binding as TutorialFragmentAppintroBinding and does nothing if
 * the binding is null or of another type.
 */
package group.flowbird.mpp.fragments.tutorial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TutorialFragmentAppintroBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class BaseTutorialFragment : AbstractFragment() {

    /**
     * Subclasses may replace the logo, and setting this to null hides the logo.
     */
    protected open var logoResId: Int? = R.drawable.vectorized_flowbird_mpp_logo
    protected abstract val listOfBenefits : ArrayList<BenefitsData>
    protected abstract val tutorialBenefitsHeaderTextResId: Int?
    protected abstract val titleTextResId: Int?
    protected open val externalTextResId: Int?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getTutorialBinding()?.apply {
            // The logo is visible only when there is a logo id; the circle background is set for
            // the default logo and cleared for any other, and is skipped when no activity is
            // attached.
            bahnParkIntroLayoutLogo.tutorialLogo.visibility = logoResId?.let { resId ->
                activity?.let { activity ->
                    // The default logo is drawn on a circular background
                    bahnParkIntroLayoutLogo.tutorialLogoContainer.background = if (resId == R.drawable.vectorized_flowbird_mpp_logo) AppCompatResources.getDrawable(activity, R.drawable.shape_circle) else null
                }
                bahnParkIntroLayoutLogo.tutorialLogo.setImageResource(resId)
                View.VISIBLE
            } ?: View.GONE

            val white100 = uiParams.white100
            tutorialHeaderText.visibility = titleTextResId?.let { resId ->
                tutorialHeaderText.applyTextColor(white100)
                tutorialHeaderText.text = getTranslatedString(resId)
                View.VISIBLE
            } ?: View.GONE
            // The button appears only when a subclass gives externalTextResId, but its click
            // always opens mkp_reg_part9 whatever text it shows.
            tutorialExternalButton.visibility = externalTextResId?.let { resId ->
                tutorialExternalButton.text = getTranslatedString(resId)
                tutorialExternalButton.applyColorOnButton(uiParams.secondary100)
                tutorialExternalButton.setTextColor(white100)
                tutorialExternalButton.setOnClickListener { openRegistrationLink() }
                View.VISIBLE
            } ?: View.GONE
        }
        bindBenefits()
    }

    private fun bindBenefits() {
        getTutorialBinding()?.apply {
            // An empty list hides the whole block, header included; a null header id leaves the
            // header text as it was.
            tutorialBenefitsLayout.visibility = if (listOfBenefits.isNotEmpty()) {
                tutorialBenefitsHeaderTextResId?.let { resId ->
                    tutorialBenefitsText.apply {
                        setTextColor(uiParams.black100)
                        text = getTranslatedString(resId)
                    }
                }
                // The rows are cleared first so that binding again does not add duplicate rows.
                benefitsTableLayout.removeAllViews()
                listOfBenefits.forEach {
                    val row = layoutInflater.inflate(R.layout.item_rental_tutorial, null, false)
                    row.findViewById<MTextView>(R.id.tutorial_features_text)?.apply {
                        text = getTranslatedString(it.textResId)
                        setTextColor(uiParams.black100)
                    }
                    row.findViewById<TextView>(R.id.benefitDot)?.apply {
                        // Subtitle rows hide their bullet dot, and other rows show it in black.
                        visibility = if (it.isSubTitle) {
                            View.GONE
                        } else {
                            setTextColor(uiParams.black100)
                            View.VISIBLE
                        }
                    }
                    benefitsTableLayout.addView(row)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun openRegistrationLink() {
        val url = getString(R.string.mkp_reg_part9)
        return if (url.startsWith("http")) {
            openUrl(url)
        } else {
            openUrl("http://$url")
        }
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // With no attached context the call does nothing.
        context?.startActivity(intent)
    }

    private fun finishActivityWithResult() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun getTutorialBinding(): TutorialFragmentAppintroBinding? {
        return binding as? TutorialFragmentAppintroBinding
    }

    protected fun initOnRootClickFinish() {
        getTutorialBinding()?.rootView?.setOnClickListener { finishActivityWithResult() }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = TutorialFragmentAppintroBinding.inflate(inflater, container, false)

    /**
     * Value equality lets a row be removed by building an equal instance.
     */
    data class BenefitsData(
        val textResId: Int, val isSubTitle: Boolean = false
    )
}
