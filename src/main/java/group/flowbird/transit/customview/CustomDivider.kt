package group.flowbird.transit.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CustomDividerBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * Divider custom view with a custom alignment
 *
 */
@SuppressLint("CustomViewStyleable")
class CustomDivider(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val uiParams by lazy { UiParamsPresenter() }

    private val binding =
        CustomDividerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The alignment is kept between init calls, so a later call without align reuses the last
     * alignment.
     */
    private var alignment: DividerStyle = DividerStyle.FULL

    /**
     * Initializes the custom divider with the defined style
     * @param align - the alignment to display the custom divider
     * @param commonMargin - the margin to display on each side of the custom divider (if you want to override common margin only)
     * @param marginLeftWithoutAlign - the left margin you want to apply (if you want to override common margin only)
     * @param marginRightWithoutAlign - the right margin you want to apply (if you want to override common margin only)
     * @param dividerColor - the divider color if you want to hardcode it manually
     * @param backgroundColor - the background color if you want to hardcode it manually
     */
    fun init(
        align: DividerStyle? = null,
        commonMargin: Int? = null,
        marginLeftWithoutAlign: Int? = null,
        marginRightWithoutAlign: Int? = null,
        dividerColor: Int? = null,
        backgroundColor: Int? = null
    ) {
        align?.let {
            alignment = it
        }

        binding.dividerLl.setBackgroundColorForView(backgroundColor ?: uiParams.uiParams.white100)
        binding.dividerView.setBackgroundColorForView(dividerColor ?: uiParams.uiParams.black20)

        val startMargin = resources.getDimension(R.dimen.data_container_divider_margin_left)
        val endMargin = resources.getDimension(R.dimen.data_container_divider_margin_right)
        val iconMargin =
            resources.getDimension(R.dimen.data_container_divider_marginLeft_and_icon)
        // getDimension returns pixels, and the sum is truncated only when used. For example, 16 +
        // 16 + 24 px gives 56, so ALIGN_CENTER puts 28 on each side.
        val dynamicMargin = startMargin + endMargin + iconMargin
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // commonMargin replaces the computed inset for every style. The left and right margin
        // overrides apply only to FULL, where the default is no margin.
        when (alignment) {
            // The margin goes on the right only, so the line stays against the left edge.
            DividerStyle.ALIGN_LEFT ->
                layoutParams.setMargins(
                    0,
                    0,
                    commonMargin ?: dynamicMargin.toInt(),
                    0
                )

            DividerStyle.ALIGN_RIGHT ->
                layoutParams.setMargins(
                    commonMargin ?: dynamicMargin.toInt(),
                    0,
                    0,
                    0
                )
            DividerStyle.ALIGN_CENTER ->
                layoutParams.setMargins(
                    commonMargin ?: (dynamicMargin.toInt() / 2),
                    0,
                    commonMargin ?: (dynamicMargin.toInt() / 2),
                    0
                )

            DividerStyle.FULL ->
                layoutParams.setMargins(marginLeftWithoutAlign ?: commonMargin ?: 0,
                    0,
                    marginRightWithoutAlign ?: commonMargin ?: 0,
                    0
                )

        }
        // These params go on the inner line view, so this layout keeps its own size while the line
        // spans the width minus the margins.
        binding.dividerView.layoutParams = layoutParams
    }

    enum class DividerStyle {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT, FULL
    }
}
