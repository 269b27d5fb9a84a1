/*
 * Shows a screen where the user types a zone code for the parking facility whose id comes from the
 * arguments bundle built by createArgument and read in onCreate. The submit button stays disabled
 * until the field has text. A tap runs lookupZoneCode, which calls Rest.getPos through
 * BaseRepository.safeApiCall with the app language. On success it posts the first returned pos to
 * NotificationCenter under ON_RE_INIT_ON_STREET_ORDER. An error or an empty result clears the
 * field and shows a not-found dialog.
 */
package group.flowbird.mpp.fragments.zone_code

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ChangeZoneCodeFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

 class ChangeZoneCodeFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {
    
    /**
     * Assigned only in onCreate from the arguments, and parsed with toInt at lookup time, so it
     * must hold a decimal integer string.
     */
    private lateinit var parkFacilityId: String

     /**
      * Casts the base class binding, so it is usable only while the view created by
      * initViewBinding exists.
      */
     private val zoneCodeBinding
         get() = binding as ChangeZoneCodeFragmentBinding

     companion object {

        fun createArgument(facilityId: String) =
            Bundle().apply {
                // This key must match the one onCreate reads, or onCreate throws
                // IllegalArgumentException.
                putString("parkFacilityId", facilityId)
            }
    }

     private fun lookupZoneCode(code: String) {
         val ctx = context ?: return
         with(ProgressBarJobUtils) {
             lifecycleScope.launch {
                 // Waits a fixed 1500 ms before the request, inside the launched job whose
                 // progress bar manageProgressbarVisibility handles.
                 delay(1500)
                 when (val posResult = BaseRepository.safeApiCall {
                     Rest.getPos(parkFacilityId.toInt(), code, (ctx.applicationContext as ApplicationParkeon).language)
                 }) {
                     is HttpResult.Error -> {
                         showZoneNotFoundDialog()
                     }

                     is HttpResult.Success -> {
                         // Both data and poses may be null, and only the first pos is used, so a
                         // null or empty list leads to the not-found dialog just like an error.
                         val pos = posResult.data?.poses?.firstOrNull()
                         if (pos != null) {
                             // Success only notifies listeners with the pos; this fragment does
                             // nothing else with it.
                             NotificationCenter.notify(NotificationCenter.ON_RE_INIT_ON_STREET_ORDER, pos)
                         } else {
                             showZoneNotFoundDialog()
                         }
                     }
                 }

             }.manageProgressbarVisibility()
         }
     }

     private fun showZoneNotFoundDialog() {
         // Clearing the text fires the TextWatcher below, which disables the submit button again
         // until a new code is typed.
         zoneCodeBinding.zoneCodeEditText.text = null
         showAlertDialog(
             R.string.change_zone_code_fragment_dialog_zone_not_found_title,
             R.string.change_zone_code_fragment_dialog_zone_not_found_msg,
             false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
         )
     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without the key throws here. If arguments is null, nothing is assigned and
            // the first read of parkFacilityId throws.
            parkFacilityId = it.getString("parkFacilityId") ?: throw IllegalArgumentException("No Facility ID")
        }
    }

         override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
             super.onCreateOptionsMenu(menu, inflater)
             // Removes any items added by the host or the superclass, so this screen's toolbar
             // shows no menu entries.
             menu.clear()
         }

         override fun onStart() {
             super.onStart()
             val zoneCodeBinding = zoneCodeBinding
             // Runs on every start, so returning to this screen refocuses the field and reopens
             // the keyboard.
             zoneCodeBinding.zoneCodeEditText.requestFocus()
             showSoftKeyboard(zoneCodeBinding.zoneCodeEditText)
         }
     
         override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ChangeZoneCodeFragmentBinding {
             return ChangeZoneCodeFragmentBinding.inflate(inflater, container, false)
         }
         
         override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
             super.onViewCreated(view, savedInstanceState)
     
             // Update the app bar with my fragment's toolbar
             val activity = activity as NoTitleActivity? ?: return
             val zoneCodeBinding = zoneCodeBinding
             activity.setDefaultToolbar(zoneCodeBinding.toolbar.root)
     
             // Initialize components programmatically
             zoneCodeBinding.zoneCodeRoot.setBackgroundColor(uiParams.white100)
             zoneCodeBinding.buttonWithBackground.buttonBackground.setBackgroundColor(uiParams.white100)
             zoneCodeBinding.buttonWithBackground.button.apply {
                 text = getTranslatedString(R.string.report_zone_code_submit_button)
                 // Starts disabled; afterTextChanged is the only place that enables it.
                 isEnabled = false
                 applyMainThemeButtonBackground(uiParams)
                 setOnClickListener {
                     // A null text skips the lookup; an empty code cannot reach here because the
                     // button is disabled then.
                     zoneCodeBinding.zoneCodeEditText.text?.toString()?.let { code ->
                         lookupZoneCode(code)
                     }
                 }
             }
             zoneCodeBinding.header.headerTextView.setText(R.string.zone_code_parking_find_pos_code)
             zoneCodeBinding.zoneCodeEditText.apply {
                 applyTextColor(uiParams.black100)
                 setHintTextColor(uiParams.black50)
                 addTextChangedListener(object : TextWatcher {
                     override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        //DO NOTHING
                     }

                     override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        //DO NOTHING
                     }

                     override fun afterTextChanged(s: Editable?) {
                         // Enabling the button if EditText has text. Otherwise, Disabling it.
                         zoneCodeBinding.buttonWithBackground.button.apply {
                             // For example, an empty field gives false, while "A1" or even a
                             // single space gives true, since only null or empty text counts as
                             // missing.
                             isEnabled = !s?.toString().isNullOrEmpty()
                         }
                     }
                 })
             }
             zoneCodeBinding.info.applyTintColorOnImageView(uiParams.black50)
             zoneCodeBinding.info.setOnClickListener {
                 // Passes a null title, so the info dialog shows only the zone code explanation
                 // and an OK that dismisses it.
                 showAlertDialog(
                     null,
                     R.string.web_pos_zone_code_info_title,
                     false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
             }
         }

}
