package group.flowbird.mpp.fragments.account.vehicle

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText

/**
 * For US customers whose deployment defines the vehicle category automatically: every change of
 * the plate picks, in categoryField, the first category whose US plate patterns match the whole
 * plate (CAR when none does).
 */
fun EditText.setUSMatcherTextWatcher(
    categoryField: VehicleCategoryPickInputEditText,
    categories: List<VehicleCategory>
) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val plate = s?.toString().orEmpty()
            if (plate.isNotEmpty()) {
                categoryField.selectedValue =
                    VehicleCategory.getUSMatchedCategoryByPlate(context, plate, categories)
            }
        }
    })
}
