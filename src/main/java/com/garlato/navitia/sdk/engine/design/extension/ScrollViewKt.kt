package com.garlato.navitia.sdk.engine.design.extension

import android.os.Build
import android.widget.EdgeEffect
import android.widget.ScrollView
import androidx.annotation.ColorInt

/**
 * Colorizes this [ScrollView]'s edge using an [EdgeEffect]. For backward compatibility the internal edges fields are accessed using reflection
 * from Java.
 *
 * @param color Sets the color of this edge effect in a semi transparent version of the color specified.
 */
internal fun ScrollView.colorizeEdgeEffect(@ColorInt color: Int) {
    // From Android Q the public setter colors the glow directly. Older versions need reflection on
    // private fields.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setEdgeEffectColor(color)
        return
    }

    // Each field is searched from the runtime class up through its superclasses. Any failure moves
    // one class up, and a field found nowhere is skipped silently.
    listOf("mEdgeGlowTop", "mEdgeGlowBottom", "mEdgeGlowLeft", "mEdgeGlowRight").forEach { field ->
        var clazz: Class<*>? = javaClass
        while (clazz != null) {
            try {
                val fieldObject = clazz.getDeclaredField(field)
                fieldObject.isAccessible = true
                val edgeEffect = fieldObject.get(this) as EdgeEffect
                edgeEffect.color = color
            } catch (e: Exception) {
                clazz = clazz.superclass
                continue
            }
            // Stops climbing once this field is colored.
            break
        }
    }
}
