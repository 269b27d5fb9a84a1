/*
 * A progress dialog that the user cannot cancel, shown over a transparent, undimmed window with a
 * tinted frame around a progress bar. The binding is inflated in onCreate before any view is used,
 * and the frame's background is then recoloured according to the drawable type it turns out to be.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.Window
import com.garlato.navitia.sdk.engine.design.DesignResources
import com.garlato.navitia.sdk.engine.design.databinding.NavitiaDialogProgressBinding
import com.garlato.navitia.sdk.engine.design.extension.colorAtop
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat

class ProgressDialog(context: Context) : Dialog(context) {

    private lateinit var binding: NavitiaDialogProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = NavitiaDialogProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
        }

        // mutate() keeps the recolouring from spreading to other views that share this drawable's
        // state, and background types other than these three keep their own colour.
        when (val pb = binding.frameLayoutDialogProgress.background.mutate()) {
            is ShapeDrawable -> {
                pb.paint.color = context.getColorCompat(DesignResources.color.navitia_loading_background)
            }
            is GradientDrawable -> {
                pb.setColor(context.getColorCompat(DesignResources.color.navitia_loading_background))
            }
            is ColorDrawable -> {
                pb.color = context.getColorCompat(DesignResources.color.navitia_loading_background)
            }
        }

        binding.progressBarDialog.indeterminateDrawable.colorAtop(android.R.color.white)
    }
}
