/*
 * Checks that calling showAnim while hideAnim's fade-out is still running leaves the view visible.
 * The test drives the fade-out by hand: it starts it at time 0, asks to show, then advances that
 * same animation to 1000 ms, so whatever runs when the fade-out ends runs after showAnim.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.app.Activity
import android.view.View
import android.view.animation.Transformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The journeys list fades out while a search loads and in when its results come. */
@RunWith(RobolectricTestRunner::class)
class ViewAnimTest {

    @Test
    fun `results that come while the list still fades out leave it shown`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = View(activity).also(activity::setContentView)

        list.hideAnim()
        // Kept before showAnim, which may give the view another animation, so the old fade-out can
        // still be advanced below.
        val fadeOut = list.animation
        fadeOut.getTransformation(0, Transformation())
        list.showAnim()
        fadeOut.getTransformation(1_000, Transformation())

        assertEquals(View.VISIBLE, list.visibility)
    }
}
