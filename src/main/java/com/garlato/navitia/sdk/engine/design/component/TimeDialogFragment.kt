/*
 * A dialog fragment that lets the user pick an hour and minute on top of a given DateTime and
 * hands the result to a callback. newInstance stores the starting DateTime and an optional text
 * colour as arguments, and onViewCreated reads them back, listens for the callback and wires up
 * the picker and buttons. Each change on the picker rewrites the time fields of the selection
 * while keeping its date, and OK passes that selection on before dismissing.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.base.BaseDialogFragment
import com.garlato.navitia.sdk.engine.design.databinding.NavitiaTimeDialogFragmentBinding
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import org.joda.time.DateTime

class TimeDialogFragment : BaseDialogFragment() {

    private var onOkClick: (DateTime) -> Unit = {}
    /**
     * Assigned in onViewCreated; the picker listener and OK handler depend on it being set first.
     */
    private lateinit var selection: DateTime

    private var _binding: NavitiaTimeDialogFragmentBinding? = null
    /**
     * The cast throws if read while _binding is null, that is before onCreateView or after
     * onDestroy.
     */
    private val binding get() = _binding as NavitiaTimeDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // An existing binding is reused rather than inflated again, since it is only cleared in
        // onDestroy.
        if (_binding == null) {
            _binding = NavitiaTimeDialogFragmentBinding.inflate(inflater, container, false)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val color = requireArguments().getInt("timeDialog:arg:color")
        // API 33 added the typed getSerializable overload, and older versions fall back to the
        // deprecated one; either way a missing argument fails the DateTime cast.
        selection = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable("timeDialog:arg:selection", DateTime::class.java) as DateTime
        } else {
            @Suppress("DEPRECATION") requireArguments().getSerializable("timeDialog:arg:selection") as DateTime
        }

        // The OK callback is delivered as a fragment result keyed by this dialog's tag
        with(parentFragmentManager) {
            // onOkClick does nothing until a result carrying ON_OK_CLICK arrives under this tag
            // (a recreated dialog gets none, as a result is delivered once).
            setFragmentResultListener(simpleTag, this@TimeDialogFragment) { _, bundle ->
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                onOkClick = bundle.getSerializable(ON_OK_CLICK) as (DateTime) -> Unit
            }
        }

        // -1 is the default from newInstance and means no colour was given, so gray is used;
        // opaque white, 0xFFFFFFFF, is also -1 as an Int and therefore becomes gray too.
        val mColor = if (color == -1) UIColor.gray().value else color

        with(binding.timePickerTimeDialog) {
            // The picker uses the 24-hour view only when the resources report French.
            setIs24HourView(context.resources.isFrench)
            // The starting time is set before the listener is attached, so it does not pass
            // through onTimeChanged.
            setPickerTime(this, selection.hourOfDay, selection.minuteOfHour)
            setOnTimeChangedListener(this@TimeDialogFragment::onTimeChanged)
        }

        binding.materialButtonTimeDialogCancel.apply {
            setTextColor(mColor)
            setOnClickListener { handleCancelClick(it) }
        }

        binding.materialButtonTimeDialogOk.apply {
            setTextColor(mColor)
            setOnClickListener { handleOkClick(it) }
        }
    }

    private fun handleOkClick(view: View?) {
        onOkClick(selection)
        dismiss()
    }

    private fun handleCancelClick(view: View?) {
        dismiss()
    }

    private fun setPickerTime(picker: TimePicker, hour: Int, minute: Int) {
        picker.hour = hour
        picker.minute = minute
    }

    private fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        // withTime zeroes seconds and milliseconds, so a selection of 14:37:45.500 changed to 9:05
        // becomes 09:05:00.000 on the same date.
        selection = selection.withTime(hourOfDay, minute, 0, 0)
    }

    companion object {

        const val ON_OK_CLICK = "timeDialog:arg:onOkClick"

        @JvmStatic
        fun newInstance(selection: DateTime, @ColorInt color: Int = -1): TimeDialogFragment = TimeDialogFragment().apply {
            arguments = bundleOf("timeDialog:arg:color" to color, "timeDialog:arg:selection" to selection)
        }
    }

}
