/*
 * Fills the garage-details screen from the arrive data that the account repository emits. Between
 * onStart and onStop, a subscription re-runs three binders on the main thread for each emission:
 * the details bottom sheet, the how-to-park step list, and the photo carousel with its dot
 * indicators. onViewCreated sets up the static styling and layout managers once. It also adds a
 * snap-scroll listener, which shares the indicators list with bindPhotos so that the dot for the
 * centred photo is highlighted.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.GarageDetailsFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

@StabilityInferred(parameters = 0)
class ArriveGarageDetailsFragment(
    @StringRes override val trackScreenNameResId: Int? = R.string.screen_arrive_parking_garage_details,
): ScreenTrackAbstractFragment() {

    private var disposable: Disposable? = null

    private fun subscribeToArriveData() {
        // Subscription work is scheduled on the computation scheduler, and results are delivered
        // on the main thread because the binders touch views. The handle is kept so that onStop
        // can dispose it.
        disposable = flowbirdRepository.accountRepository
            .arriveData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe { arriveBaseInfoModel ->
                onArriveDataLoaded(this@ArriveGarageDetailsFragment, arriveBaseInfoModel)
            }
    }

    private fun onArriveDataLoaded(
        fragment: ArriveGarageDetailsFragment,
        arriveBaseInfoModel: ArriveBaseInfoModel?,
    ) {
        // Emissions are ignored while the fragment has no activity or when the model is null, so
        // the views keep whatever they showed last.
        fragment.activity?.let { nonNullContext ->
            arriveBaseInfoModel?.let { nonNullArriveBaseInfoModel ->
                fragment.bindDetails(nonNullContext, nonNullArriveBaseInfoModel)
                fragment.bindHowToPark(nonNullContext, nonNullArriveBaseInfoModel)
                fragment.bindPhotos(nonNullContext, nonNullArriveBaseInfoModel)
            }
        }
    }

    private fun bindDetails(context: Context, arriveBaseInfoModel: ArriveBaseInfoModel, ) {
        val bottomSheetDetails = getGarageBinding().bottomSheetDetails

        // The amenities section is shown only if at least one option is enabled, and the adapter
        // gets only the enabled ones. Example: [A on, B off, C on] gives an adapter holding A and
        // C. An empty list, or one with every option off, hides both the label and the list.
        arriveBaseInfoModel.posDetails.serviceOptions.let {
            if (it.isNotEmpty()) {
                if (it.firstOrNull { option -> option.enabled } != null) {
                    bottomSheetDetails.amenitiesLabel.visibility = View.VISIBLE
                    bottomSheetDetails.amenitiesRecyclerView.visibility = View.VISIBLE
                    bottomSheetDetails.amenitiesRecyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    bottomSheetDetails.amenitiesRecyclerView.adapter = AmenitiesAdapter(
                        context,
                        arrayListOf<ServiceOptions>().apply {
                            it.forEach { option -> if (option.enabled) add(option) }
                        },
                        uiParams
                    )
                } else {
                    bottomSheetDetails.amenitiesLabel.visibility = View.GONE
                    bottomSheetDetails.amenitiesRecyclerView.visibility = View.GONE
                }
            } else {
                bottomSheetDetails.amenitiesLabel.visibility = View.GONE
                bottomSheetDetails.amenitiesRecyclerView.visibility = View.GONE
            }
        }

        bottomSheetDetails.allowsExtension.visibility = if (arriveBaseInfoModel.isExtendable) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Hours are shown only when the string is neither null nor empty, and it is then shown
        // as-is.
        if (arriveBaseInfoModel.posDetails.hours.isNullOrEmpty()) {
            bottomSheetDetails.hoursOfOperationLabel.visibility = View.GONE
            bottomSheetDetails.hoursOfOperationValue.visibility = View.GONE
        } else {
            bottomSheetDetails.hoursOfOperationLabel.visibility = View.VISIBLE
            bottomSheetDetails.hoursOfOperationValue.visibility = View.VISIBLE
            bottomSheetDetails.hoursOfOperationValue.text = arriveBaseInfoModel.posDetails.hours
        }

        arriveBaseInfoModel.posDetails.description.let {
            // The general-info section is shown only when the description passes isNotNullOrEmpty.
            // Otherwise its label and text are both hidden.
            if (it.isNotNullOrEmpty()) {
                bottomSheetDetails.generalInfoLabel.visibility = View.VISIBLE
                bottomSheetDetails.generalInfo.visibility = View.VISIBLE
                bottomSheetDetails.generalInfo.text = it
            } else {
                bottomSheetDetails.generalInfoLabel.visibility = View.GONE
                bottomSheetDetails.generalInfo.visibility = View.GONE
            }
        }
    }

    private fun bindHowToPark(context: Context, arriveBaseInfoModel: ArriveBaseInfoModel, ) {
        // Each emission builds a new adapter over a fresh copy of the validation steps. The layout
        // manager was already set in onViewCreated.
        getGarageBinding().howToParkRecycler.adapter = ValidationStepsAdapter(
            context,
            ArrayList(arriveBaseInfoModel.posDetails.validation.validationSteps)
        )
    }

    /**
     * Holds one dot per photo, in photo order. bindPhotos fills it, and the scroll listener in
     * onViewCreated reads it by adapter position.
     */
    private val indicators: ArrayList<ImageView> = arrayListOf()

    @SuppressLint("InflateParams")
    private fun bindPhotos(context: Context, arriveBaseInfoModel: ArriveBaseInfoModel, ) {
        val photos = arriveBaseInfoModel.posDetails.images

        // A null image list leaves the carousel and its dots exactly as the previous emission left
        // them.
        if (photos != null) {
            val bottomSheetPhotos = getGarageBinding().bottomSheetPhotos

            // Both the layout and the list are cleared so that a repeated emission replaces the
            // dots instead of adding more. Example: two emissions of 3 photos still give 3 dots.
            bottomSheetPhotos.indicatorsLayout.removeAllViews()
            indicators.clear()

            for (i in 0 until photos.size) {
                ImageView(context).let { imageView ->
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = context.resources.getDimensionPixelSize(R.dimen.base_margin)
                        marginEnd = context.resources.getDimensionPixelSize(R.dimen.base_margin)
                    }

                    imageView.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.drawable.indicator_circle)
                    )

                    indicators.add(imageView)

                    bottomSheetPhotos.indicatorsLayout.addView(imageView)
                }
            }

            bottomSheetPhotos.photosRecyclerView.adapter = PhotosAdapter(context, photos)

            // Highlights the first dot to match the carousel's starting position. With zero
            // photos, the range check in updateIndicators makes this do nothing.
            updateIndicators(indicators, 0)
        }
    }

    /**
     * Paints every dot with the unchecked colour, then paints the selected one with the checked
     * colour. Example: with 3 dots and index 1, dots 0 and 2 get black50 and dot 1 gets
     * primary100. An index outside 0 until size leaves all colours unchanged.
     */
    internal fun updateIndicators(indicators: ArrayList<ImageView>, selectedIndex: Int) {
        if (selectedIndex < 0 || selectedIndex >= indicators.size) return
        val checkedColor = uiParams.primary100
        val uncheckedColor = uiParams.black50

        indicators.forEach { indicator ->
            indicator.applyTintColorOnImageView(uncheckedColor)
        }

        indicators[selectedIndex].applyTintColorOnImageView(checkedColor)
    }

    override fun onStart() {
        // The subscription lives from onStart to onStop, so data arriving while the fragment is
        // stopped is not bound.
        subscribeToArriveData()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Disposing here stops further calls into the binders. onStart then creates a new
        // subscription.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getGarageBinding()
        // Space availability is hidden always, and none of the binders ever shows it again.
        binding.bottomSheetDetails.spaceAvailabilityLabel.visibility = View.GONE
        binding.bottomSheetDetails.spaceAvailabilityValue.visibility = View.GONE
        binding.howToParkRecycler.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the step list scrolls together with its parent instead of on
        // its own.
        binding.howToParkRecycler.isNestedScrollingEnabled = false

        (binding.bottomSheetDetails.iconExtension.applyTintColorOnImageView(uiParams.success100))
        binding.bottomSheetDetails.labelExtension.applyTextColor(uiParams.success100)

        mutableListOf(
            binding.bottomSheetDetails.amenitiesLabel,
            binding.bottomSheetDetails.generalInfoLabel,
            binding.bottomSheetDetails.generalInfo,
            binding.bottomSheetDetails.hoursOfOperationLabel,
            binding.bottomSheetDetails.hoursOfOperationValue
        ).forEach { textView ->
            textView.applyTextColor(uiParams.black100)
        }

        val bottomSheetPhotos = binding.bottomSheetPhotos

        // Create the layout manager for the RecyclerView.
        val layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        // Create and attach the SnapHelper (Centering Snap Helper).
        val snapHelper = LinearSnapHelper()
        // The snap helper settles the nearest photo in the centre. The listener below asks the
        // same helper which view that is.
        snapHelper.attachToRecyclerView(bottomSheetPhotos.photosRecyclerView)

        bottomSheetPhotos.photosRecyclerView.layoutManager = layoutManager
        bottomSheetPhotos.photosRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Check if scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling has settled, the view the helper snaps to is the centred
                    // photo. Its adapter position picks the dot to highlight, for example position
                    // 2 highlights the third dot.
                    val centeredView = snapHelper.findSnapView(layoutManager)
                    if (centeredView != null) {
                        val position = layoutManager.getPosition(centeredView)
                        updateIndicators(indicators, position)
                    }
                }
            }
        })
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GarageDetailsFragmentBinding {
        // Inflated with attachToParent set to false, so the returned root is not added to the
        // container here.
        return GarageDetailsFragmentBinding.inflate(inflater, container, false)
    }

    private fun getGarageBinding() : GarageDetailsFragmentBinding {
        // The cast assumes the base class's binding holds the object returned by initViewBinding.
        // It is called from onViewCreated and from the binders, which run only while subscribed.
        return this.binding as GarageDetailsFragmentBinding
    }

}
