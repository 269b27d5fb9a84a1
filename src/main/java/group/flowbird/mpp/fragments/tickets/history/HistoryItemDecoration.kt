/*
 * Draws section headers for the ticket history list on top of a RecyclerView by rendering one
 * inflated header view onto the canvas. getItemOffsets reserves headerHeight of space above each
 * item that the callback marks as a section. onDrawOver then walks the visible children, refills
 * the shared header's two text views from the callback for each child and draws the header just
 * above that child. The header view is inflated, coloured, measured and laid out once, on the
 * first draw pass, and reused afterwards, so its text always reflects the child currently being
 * drawn.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import kotlin.math.max

class HistoryItemDecoration(
    private val uiParams: UiParams,
    private val headerHeight: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback,
    private val bottomMargin: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Created lazily in onDrawOver and kept for the decoration's lifetime; the two text views
     * below are looked up inside it at the same time.
     */
    private var headerView: View? = null
    private var sectionTextView: MTextView? = null
    private var totalFaresTextView: MTextView? = null

    /**
     * It draws header to the canvas.
     *
     * @param c the canvas
     * @param child the child that is used to draw
     * @param headerView the view that's the header.
     */
    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        // Sticky mode clamps the offset at zero so a header whose child has scrolled up stays
        // pinned at the top; e.g. child.top 30, bottomMargin 10 and header height 50 give -30,
        // which is drawn at 0 when sticky and at -30, partly off-screen, otherwise.
        if (sticky) {
            c.translate(
                0F,
                max(
                    0,
                    child.top - bottomMargin - headerView.height
                ).toFloat()
            )
        } else {
            c.translate(0F, (child.top - bottomMargin).toFloat() - headerView.height)
        }
        headerView.draw(c)
        c.restore()
    }

    private fun measureAndLayoutHeader(view: View, parent: ViewGroup) {
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Height is unconstrained so the header takes its natural height, while width is forced to
        // the parent's width minus its horizontal padding below.
        val desiredHeight = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(desiredWidth, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(desiredHeight, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        // Laying out at the origin lets drawHeader position the header purely by canvas
        // translation.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (sectionCallback.isSection(pos)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cardview_header, parent, false)
            sectionTextView = headerView?.findViewById(R.id.historyHeader)
            sectionTextView?.applyTextColor(uiParams.black50)

            totalFaresTextView = headerView?.findViewById(R.id.totalFares)
            totalFaresTextView?.applyTextColor(uiParams.black100)

            headerView?.let { header ->
                measureAndLayoutHeader(header, parent)
                header.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight)
                header.setBackgroundColorForView(uiParams.white100)
            }
        }

        val childCount = parent.childCount
        var previousHeader: String = ""
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val title = sectionCallback.getSectionHeader(position)
            // Text is set before the draw decision, so the shared view carries this child's title
            // and total even when no header is drawn for it.
            sectionTextView?.text = title

            val totalFare = sectionCallback.getSectionTotalFaresHeader(position)
            totalFaresTextView?.text = totalFare

            // Kotlin binds && tighter than ||, so a header is drawn when the title differs from
            // the last drawn one and the position is not a network section, or whenever the
            // position is a section.
            if (previousHeader != title && !sectionCallback.isNeworkSection(position) || sectionCallback.isSection(position)) {
                headerView?.let { drawHeader(c, child, it) }
                previousHeader = title
            }

        }
    }

    interface SectionCallback {

        fun isSection(position: Int): Boolean

        fun isNeworkSection(position: Int): Boolean

        fun getSectionHeader(position: Int): String

        fun getSectionTotalFaresHeader(position: Int): String
    }
}
