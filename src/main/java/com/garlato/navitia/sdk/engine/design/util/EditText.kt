/*
 * Builds a TextWatcher that hands the edited text to the callback as a String after each change;
 * the before and on-change hooks do nothing.
 */
package com.garlato.navitia.sdk.engine.design.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Result afterTextChangedWatcher
 *
 * @param afterTextChanged
 * */
fun afterTextChangedWatcher(afterTextChanged: (text: String) -> Unit) = object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        afterTextChanged.invoke(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
