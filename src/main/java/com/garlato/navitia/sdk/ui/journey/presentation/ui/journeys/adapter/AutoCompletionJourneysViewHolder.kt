/*
 * Binds one autocompletion result into a list row, filling icon, name, an optional address, an
 * optional distance from the device's last known location and, for stop results, a wrapped strip
 * of transport-mode icons, each followed by its line badges. Every optional view is explicitly
 * shown or hidden on each bind, so a recycled row never keeps the state of a previous result. Taps
 * on the row and on the optional menu button go to the caller's callbacks.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.graphics.drawable.Drawable
import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.physicalModeIcon
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.calculateDistance
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.drawLineIcon
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysAutocompletionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewLineBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.LineModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.ModeLinesModel

class AutoCompletionJourneysViewHolder(
	private val binding: NavitiaJourneyHolderJourneysAutocompletionBinding
) : JourneysViewHolder(binding.root) {

	/**
	 * Labels the row for accessibility: a POI gets the places prefix, a stop area or stop point
	 * gets the stations prefix, and any other type gets no prefix. When the prefix is blank, the
	 * description is the bare name, with no leading space.
	 */
	fun fillView(model: AutoCompletionItemModel, lastKnownLocation: Location?, onClick: () -> Unit, onMenuClick: () -> Unit) = with(binding) {
		root.contentDescription = when (model.type) {
			AutoCompletionType.POI -> root.context.getString(
				R.string.places)
			AutoCompletionType.STOP_AREA, AutoCompletionType.STOP_POINT -> root.context.getString(
				R.string.stations)
			else -> ""
		}.let { prefix ->
			if (prefix.isBlank()) model.name else "$prefix ${model.name}"
		}

		imageViewHolderJourneysAutocompletionIcon.setImageDrawable(imageViewHolderJourneysAutocompletionIcon.context.getDrawableCompat(model.iconRes) as Drawable)

		textViewHolderJourneysAutocompletionName.text = model.name

		textViewHolderJourneysAutocompletionAddress.let {
			when {
				// The address line appears only for non-address results that carry an address; an
				// address result or an empty address hides it.
				model.type != AutoCompletionType.ADDRESS && model.address.isNotEmpty() -> {
					it.text = model.address
					it.forceVisible()
				}
				else -> {
					it.forceGone()
				}
			}
		}

		textViewHolderJourneysAutocompletionDistance.let {
			val from = lastKnownLocation
			val coords = model.coords
			// Distance is shown only when both the last known location and the result's
			// coordinates exist. The coordinates are copied into a Location so that
			// calculateDistance gets two Location objects.
			when {
				coords != null && from != null -> {
					val to = Location("gps").apply {
						latitude = coords.latitude
						longitude = coords.longitude
					}
					it.text = calculateDistance(from, to)
					it.forceVisible()
				}
				else -> {
					it.forceGone()
				}
			}
		}

		flexboxLayoutHolderJourneysAutocompletionLines.let { flexboxLayout ->
			when {
				// The lines strip is only for stop areas and stop points that have at least one
				// mode group. Old icons are cleared first because the row may be recycled.
				model.type == AutoCompletionType.STOP_AREA || model.type == AutoCompletionType.STOP_POINT -> {
					if (model.modeLines.isNotEmpty()) {
						flexboxLayout.removeAllViews()

						model.modeLines.forEachIndexed { indexMode: Int, modeLines: ModeLinesModel ->
							ImageView(flexboxLayout.context).let { iconMode ->
								val modeIcon = iconMode.context.physicalModeIcon(modeLines.physicalMode)
								// The commercial-mode icon from config is used only when config
								// has mode resources and returns a drawable; otherwise the
								// physical-mode icon is the fallback.
								val physicalModeIcon = config.modeIcon(iconMode.context, modeLines.commercialMode).let {
									if (config.modesResources.isEmpty() || it == null) {
										modeIcon
									} else {
										it
									}
								}
								iconMode.setImageDrawable(physicalModeIcon)
								val sizeLine = Dp(16f)
								iconMode.layoutParams = ViewGroup.LayoutParams(sizeLine.toPx, sizeLine.toPx)
								flexboxLayout.addView(iconMode)
							}

							// Inflating against itemView without attaching gives the badge layout
							// params from that parent, and the MarginLayoutParams cast below
							// relies on those params.
							modeLines.lines.forEachIndexed { indexLine: Int, lines: LineModel ->
								NavitiaJourneyViewLineBinding.inflate(
									LayoutInflater.from(flexboxLayout.context), itemView as ViewGroup, false
								).let { lineBinding ->
									val heightLine = Dp(16f)
									val textSizeLines = 11f
									lineBinding.root.drawLineIcon(
										code = lines.code,
										commercialMode = lines.commercialMode,
										color = lines.color,
										textColor = lines.textColor,
										height = heightLine,
										textSize = textSizeLines
									)
									val params = lineBinding.root.layoutParams as ViewGroup.MarginLayoutParams
									// Space after the last line of every mode group except the last one
									if (indexMode < model.modeLines.lastIndex) {
										if (indexLine == modeLines.lines.lastIndex) {
												params.marginEnd = Dp(8f).toPx
											}
									}
									// Example: with two mode groups of two lines each, every badge
									// gets a 2dp start margin, and only the second badge of the
									// first group also gets an 8dp end margin.
									params.marginStart = Dp(2f).toPx
									params.height = heightLine.toPx
									lineBinding.root.layoutParams = params
									flexboxLayout.addView(lineBinding.root)
								}
							}
						}

						flexboxLayout.forceVisible()
					} else {
						flexboxLayout.forceGone()
					}
				}
				else -> {
					flexboxLayout.forceGone()
				}
			}
		}

		imageButtonHolderJourneysAutocompletionMenu.let {
			when {
				// The listener is attached only when the menu is shown; otherwise the button is
				// removed from the layout.
				model.showMenu -> {
					it.setOnClickListener {
						onMenuClick()
					}
					it.forceVisible()
				}
				else -> {
					it.forceGone()
				}
			}
		}

		itemView.setOnClickListener {
			onClick()
		}
	}

	companion object {
		/**
		 * View-type id of this holder; the favorite-address and favorite-journey holders in this
		 * package use 1 and 2.
		 */
		const val ID = 0
	}
}
