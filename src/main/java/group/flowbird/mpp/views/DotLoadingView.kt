/*
 * Shows a loading indicator: a horizontal RecyclerView of three oval dots in the primary100 colour
 * from DynamicUiParamsManager, where a repeating ValueAnimator moves the single full-size, opaque
 * dot from left to right. The animator runs only between attach and detach. On each step the
 * adapter rebinds just the two dots whose state changed. The title view is hidden when its text is
 * empty.
 */
package group.flowbird.mpp.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.databinding.DotLoadingViewBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

/**
 * The loading indicator of the progress dialog: a row of dots in the primary colour, one after
 * the other growing and fading in, while the view is attached.
 */
class DotLoadingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Must be set by the inject call in init before init reads it a line later.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val binding = DotLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val dotsAdapter = DotsAdapter()

    /**
     * Counts 0 to 3 over 900 ms, 300 ms per dot; with linear integer steps the value 3 appears
     * only at the very end of a cycle, so it is clamped to the last dot, index 2.
     */
    private val animator = ValueAnimator.ofInt(0, DOTS_COUNT).apply {
        duration = DOT_DURATION_MILLIS * DOTS_COUNT
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { dotsAdapter.setActiveDot((it.animatedValue as Int).coerceAtMost(DOTS_COUNT - 1)) }
    }

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        dotsAdapter.dotColor = dynamicUiParamsManager.retrieveUiParams().primary100
        binding.dotsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.dotsView.adapter = dotsAdapter
        binding.tvTitle.visibility = if (binding.tvTitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the infinite animator, which would otherwise keep notifying the
        // adapter.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private class DotsAdapter : RecyclerView.Adapter<DotsAdapter.DotHolder>() {
        var dotColor: Int = 0
        private var activeDot = 0

        /**
         * The animator reports many frames per dot, so repeats of the same index are ignored;
         * otherwise only the old and new dots are rebound.
         */
        fun setActiveDot(index: Int) {
            if (index != activeDot) {
                val previous = activeDot
                activeDot = index
                notifyItemChanged(previous)
                notifyItemChanged(index)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotHolder {
            // 12 dp in pixels, e.g. 36 px at density 3; the margins add half a dot on each side.
            val size = (DOT_SIZE_DP * parent.resources.displayMetrics.density).toInt()
            val dot = View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size).apply {
                    setMargins(size / 2, size / 2, size / 2, size / 2)
                }
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                }
            }
            return DotHolder(dot)
        }

        /**
         * Each bind sets colour, alpha and scale, so a recycled holder shows only the state of its
         * own position.
         */
        override fun onBindViewHolder(holder: DotHolder, position: Int) {
            (holder.itemView.background as GradientDrawable).setColor(dotColor)
            val isActive = position == activeDot
            holder.itemView.alpha = if (isActive) 1f else INACTIVE_ALPHA
            holder.itemView.scaleX = if (isActive) 1f else INACTIVE_SCALE
            holder.itemView.scaleY = if (isActive) 1f else INACTIVE_SCALE
        }

        override fun getItemCount(): Int = DOTS_COUNT

        class DotHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private const val DOTS_COUNT = 3
        private const val DOT_DURATION_MILLIS = 300L
        private const val DOT_SIZE_DP = 12
        private const val INACTIVE_ALPHA = 0.4f
        private const val INACTIVE_SCALE = 0.7f
    }
}
