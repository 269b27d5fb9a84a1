/*
 * Builds Material shape drawables and sets them as view backgrounds. Each public extension reads
 * corner sizes from dimension resources, builds a ShapeAppearanceModel, fills it with a color
 * resolved from the current theme through the private helper, and assigns it to `background`,
 * replacing whatever background the view had. No state is shared between calls, so they can run in
 * any order and on any view.
 */
package group.flowbird.transit.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import group.flowbird.transit.R

const val CORNER_CIRCLE_SIZE = R.dimen.corner_circle_size
const val CORNER_TRIANGLE_SIZE = R.dimen.corner_triangle_size

/**
 * Resolves with resolveRefs true so that an attribute pointing at a color resource is followed
 * through to the color itself; the boolean result of resolveAttribute is not checked and `data` is
 * returned as is.
 */
private fun Context.getColorFromAttr(@AttrRes attrColor: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrColor, typedValue, true)
    return typedValue.data
}

/**
 * Only the two top corners get a size, so the bottom corners keep size zero and stay square. A
 * null argument falls back to the triangle size dimension and the ticket_background attribute.
 */
fun View.roundTopCorners(
    cornerTriangleDimen: Int? = null,
    fillColorAttr: Int? = null
) {
    val dimens = resources.getDimension(cornerTriangleDimen ?: CORNER_TRIANGLE_SIZE)
    val materialShapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(dimens)
            .setTopRightCornerSize(dimens)
            .build()
    )
    materialShapeDrawable.fillColor =
        ColorStateList.valueOf(context.getColorFromAttr(fillColorAttr ?: R.attr.ticket_background))

    background = materialShapeDrawable
}

/**
 * The top-left corner is cut diagonally by the triangle size, while the other three use the
 * builder's default treatment at the circle size. Nulls fall back as in roundTopCorners.
 */
fun View.setShapeBackground(
    cornerTriangleDimen: Int? = null,
    fillColorAttr: Int? = null
) {
    val dimensCircle = resources.getDimension(CORNER_CIRCLE_SIZE)
    val dimens = resources.getDimension(cornerTriangleDimen ?: CORNER_TRIANGLE_SIZE)

    val materialShapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setTopLeftCorner(CutCornerTreatment())
            .setTopLeftCornerSize(dimens)
            .setTopRightCornerSize(dimensCircle)
            .setBottomLeftCornerSize(dimensCircle)
            .setBottomRightCornerSize(dimensCircle)
            .build()
    )

    materialShapeDrawable.fillColor =
        ColorStateList.valueOf(context.getColorFromAttr(fillColorAttr ?: R.attr.ticket_background))

    background = materialShapeDrawable
}

/**
 * Only the left side is shaped here: a cut top-left corner and a bottom-left corner at the circle
 * size, with the right corners square. The color attribute is fixed.
 */
fun ImageView.setShapeBackgroundImage() {
    val dimensCircle = resources.getDimension(CORNER_CIRCLE_SIZE)
    val dimens = resources.getDimension(CORNER_TRIANGLE_SIZE)

    val materialShapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setTopLeftCorner(CutCornerTreatment()).setTopLeftCornerSize(dimens)
            .setBottomLeftCornerSize(dimensCircle)
            .build()
    )

    materialShapeDrawable.fillColor =
        ColorStateList.valueOf(context.getColorFromAttr(R.attr.ticket_counter_progress_background_color))

    background = materialShapeDrawable
}
