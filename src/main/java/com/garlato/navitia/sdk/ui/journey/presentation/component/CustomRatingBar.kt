/*
 * A read-only rating bar that rebuilds its theme's progress drawable so that each star image
 * repeats across the bar. The init block tints the background layer gray and the progress layer
 * with the rating color. The rebuild walks wrappers and layers recursively and turns any other
 * drawable into a bitmap. The first bitmap it meets is kept in sourceBitmap, and onMeasure later
 * uses that bitmap's width to size the bar.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.appcompat.widget.AppCompatRatingBar

import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.ui.journey.R

class CustomRatingBar
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {
    // Holds the first bitmap met during the rebuild, and its width is taken as one star's width;
    // it stays null if no bitmap is reached.
    private var sourceBitmap: Bitmap? = null

    init {
        // Indicator mode makes the bar display-only, so it ignores touch input.
        setIsIndicator(true)
        with(progressDrawable) {
            // The cast expects the top-level drawable to come back as a LayerDrawable, and any
            // other kind throws ClassCastException; crop is decided per layer further down.
            val layerDrawable = rebuildDrawable(this, false) as LayerDrawable

            layerDrawable.findDrawableByLayerId(android.R.id.background).tint(context.getColorCompat(R.color.navitia_gray_cc))
            layerDrawable.findDrawableByLayerId(android.R.id.progress).tint(context.getColorCompat(R.color.navitia_journey_rating_start))
            // This assignment is needed because the rebuild returns new layers instead of changing
            // the old ones.
            progressDrawable = layerDrawable
        }
    }

    // Replaces every bitmap with a horizontally tiled shape so each star keeps its own size.
    @SuppressLint("RestrictedApi")
    private fun rebuildDrawable(drawable: Drawable, crop: Boolean): Drawable {
        when {
            // The wrapper itself is kept and only its inner drawable is swapped for the rebuilt
            // one.
            drawable is DrawableWrapperCompat -> {
                drawable.drawable?.also {
                    drawable.setDrawable(rebuildDrawable(it, crop))
                }
                return drawable
            }
            drawable is LayerDrawable -> {
                val layeredDrawable = drawable
                val layers = layeredDrawable.numberOfLayers
                val results = arrayOfNulls<Drawable>(layers)
                for (i in 0 until layers) {
                    // Only the progress and secondaryProgress layers are clipped to show the
                    // filled fraction, while the background is drawn in full.
                    val id = drawable.getId(i)
                    results[i] = rebuildDrawable(
                        drawable = layeredDrawable.getDrawable(i),
                        crop = id == android.R.id.progress || id == android.R.id.secondaryProgress
                    )
                }
                return LayerDrawable(results).also { layerDrawable ->
                    for (i in 0 until layers) {
                        // Copying the ids lets findDrawableByLayerId in init, and the bar itself,
                        // still find each layer.
                        layerDrawable.setId(i, drawable.getId(i))
                    }
                }
            }
            drawable is BitmapDrawable -> {
                val bitmap = drawable.bitmap.also {
                    if (sourceBitmap == null) sourceBitmap = it
                }
                // Eight radii of 5 give all four corners the same rounding.
                return ShapeDrawable(RoundRectShape(FloatArray(8) { 5f }, null, null)).apply {
                    // REPEAT on x draws the star again across the width, and CLAMP on y stretches
                    // the edge row instead of repeating it.
                    paint.shader = BitmapShader(
                        bitmap,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.CLAMP
                    )
                    paint.colorFilter = drawable.paint.colorFilter
                }.let { if (crop) ClipDrawable(it, Gravity.START, ClipDrawable.HORIZONTAL) else it }
            }
            else -> {
                // Rasterizing at intrinsic size throws if the drawable reports a width or height
                // of -1 or 0.
                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                return rebuildDrawable(
                    drawable = BitmapDrawable(resources, bitmap),
                    crop = crop
                )
            }
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // For example, a 20 px star with 5 stars requests 100 px, which resolveSizeAndState limits
        // by the spec, while the height from super is kept.
        sourceBitmap?.also {
            setMeasuredDimension(
                View.resolveSizeAndState(it.width * numStars, widthMeasureSpec, 0),
                measuredHeight
            )
        }
    }
}
