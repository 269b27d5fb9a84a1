/*
 * Checks colorStates: a list built from a default and a pressed colour answers the pressed colour
 * for the pressed state and the default for any other state, white included as a pressed colour.
 */
package com.garlato.navitia.sdk.engine.design.util

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A colour list with a default and a state's own colour. */
@RunWith(RobolectricTestRunner::class)
class ColorStatesTest {

    @Test
    fun `a state given with the default keeps its own colour`() {
        val colors = colorStates(default = Color.BLACK, pressed = Color.RED)

        // The 0 given to getColorForState is what comes back when no state matches, so 0 here
        // would mean neither colour was picked.
        assertEquals(Color.RED, colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
        assertEquals(Color.BLACK, colors.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
    }

    @Test
    fun `white is a colour a state can be given`() {
        val colors = colorStates(default = Color.BLACK, pressed = Color.WHITE)

        // White must come back for the pressed state, not the default black.
        assertEquals(Color.WHITE, colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
    }
}
