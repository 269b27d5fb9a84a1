/*
 * Ready-made warning dialogs with a single OK button, built with `CustomDialog.Builder` and
 * returned unshown. They have no title or secondary button, and because the builder's cancel flags
 * stay false, only the OK button closes them.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.engine.design.DesignResources

object Dialogs {

    /**
     * Resolves the string resource and delegates to the String overload, so both produce the same
     * dialog.
     */
    fun error(
        context: Context,
        @StringRes descriptionResId: Int,
        primaryAction: ((View) -> Unit)? = null
    ): Dialog {
        val description = context.getString(descriptionResId)
        return error(context, description, primaryAction)
    }

    fun error(
        context: Context,
        description: String,
        primaryAction: ((View) -> Unit)? = null
    ): Dialog {
        return CustomDialog.Builder(context)
            .icon(DesignResources.drawable.navitia_ic_warning)
            .description(description)
            .primaryButtonText(DesignResources.string.ok)
            .primaryAction { primaryAction?.invoke(it) }
            .build()
    }

    fun network(
        context: Context,
        primaryAction: ((View) -> Unit)? = null
    ): Dialog {
        return CustomDialog.Builder(context)
            .icon(DesignResources.drawable.navitia_ic_warning)
            .description(DesignResources.string.it_seems_that_there_is_a_network_issue)
            .primaryButtonText(DesignResources.string.ok)
            .primaryAction { primaryAction?.invoke(it) }
            .build()
    }
}
