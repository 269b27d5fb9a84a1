/*
 * Styles and wires EditText fields: cursor and selection handle colours, an accessibility text
 * override and an editor action callback. From Android Q the colour helpers tint the public
 * drawable properties. On earlier versions they use reflection to read TextView's hidden editor
 * object and drawable resource ids, load and tint the drawables, and write them into the editor's
 * fields. These paths rely on those field names and can throw reflection exceptions.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt

@SuppressLint("DiscouragedPrivateApi")
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun EditText.cursorColor(@ColorInt color: Int) {
    when {
        // A null cursor drawable stays null. Otherwise the existing drawable is tinted and
        // assigned back.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> textCursorDrawable = textCursorDrawable?.apply {
            setTint(color)
        }
        // On P the editor field written holds a single cursor drawable.
        Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor = editorField.get(this)
            val drawableField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            drawableField.isAccessible = true
            // Loads the cursor drawable from the resource id stored in the TextView. If it cannot
            // be loaded, null is written to the editor.
            val drawable = context.getDrawable(drawableField.getInt(this))?.apply {
                setTint(color)
            }
            editor.javaClass.getDeclaredField("mDrawableForCursor").apply {
                isAccessible = true
                set(editor, drawable)
            }
        }
        else -> {
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor = editorField.get(this)

            val drawableField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            drawableField.isAccessible = true
            val drawable = context.getDrawable(drawableField.getInt(this))?.apply {
                setTint(color)
            }

            // Below P the editor field is an array of two cursor drawables, and both slots get the
            // same tinted drawable.
            editor.javaClass.getDeclaredField("mCursorDrawable").apply {
                isAccessible = true
                set(editor, arrayOf<Drawable?>(drawable, drawable))
            }
        }
    }
}

@SuppressLint("DiscouragedPrivateApi")
fun EditText.selectHandleColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The cast to a non-null Drawable throws if any handle drawable is null, so all three
        // handles must be present.
        textSelectHandle = textSelectHandle?.apply {
            setTint(color)
        } as Drawable
        textSelectHandleLeft = textSelectHandleLeft?.apply {
            setTint(color)
        } as Drawable
        textSelectHandleRight = textSelectHandleRight?.apply {
            setTint(color)
        } as Drawable
    } else {
        val editorField = TextView::class.java.getDeclaredField("mEditor")
        editorField.isAccessible = true
        val editor = editorField.get(this)
        // Each pair names the TextView field holding a handle's resource id and the editor field
        // that receives the drawable, for the centre, left and right handles.
        arrayOf(
            "mTextSelectHandleRes" to "mSelectHandleCenter",
            "mTextSelectHandleLeftRes" to "mSelectHandleLeft",
            "mTextSelectHandleRightRes" to "mSelectHandleRight")
            .forEach {
                val drawableField = TextView::class.java.getDeclaredField(it.first)
                drawableField.isAccessible = true
                // A resource that fails to load leaves null in the matching editor field.
                val drawable = context.getDrawable(drawableField.getInt(this))
                drawable?.apply {
                    setTint(color)
                }
                editor.javaClass.getDeclaredField(it.second).apply {
                    isAccessible = true
                    set(editor, drawable)
                }
            }
    }
}

fun EditText.addContentDescription(contentDescription: String) {
    // Replaces any accessibility delegate already set on the field.
    this.accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Sets the node's text rather than its content description, so accessibility services
            // report this string as the field's text.
            info.text = contentDescription
        }
    }
}

/**
 * Only editor actions whose id equals id fire the callback. With the default, that means actions
 * reported as 0.
 */
fun EditText.onAction(id: Int = 0, onAction: (View) -> Unit) {
    this.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == id){
            onAction.invoke(view)
            // Returning true marks the action as consumed. Returning false for other ids lets the
            // default handling run.
            true
        }else{
            false
        }
    }
}
