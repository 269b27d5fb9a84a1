/*
 * Lists the add-ons a parking offers, lets the user pick one vehicle size and any number of
 * optional add-ons, and shows the running total on a confirm button. The Pos read from the
 * arguments in onCreate feeds the items getter. That getter flattens the parking's additions into
 * pairs of a view type and an option, which getItemViewType and onCreateViewHolder dispatch on.
 * Choices are kept in AddOnsObject, so view holder clicks change it, refresh rows and call
 * updateConfirmButton. Confirming posts the Pos through NotificationCenter and goes back.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentAddonsBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.pos.GeneralOption
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton

import java.util.Currency

/**
 * Each list item pairs a view type from the companion constants with the option it displays.
 */
class AddonsFragment(override val trackScreenNameResId: Int? = null) : AbstractRecyclerViewFragment<Pair<Int, GeneralOption>>() {

    /**
     * Casts the base class binding, so it is valid only once initViewBinding has produced a
     * FragmentAddonsBinding.
     */
    private fun getFragmentBinding(): FragmentAddonsBinding {
        return binding as FragmentAddonsBinding
    }

    /**
     * Always null, because clicks are handled by the listeners each view holder installs in its
     * init block.
     */
    private val onClickAction: ((Int) -> Unit)? = null
    private val headerStringResId: Int = R.string.reservation_choose_add_ons_screen_title
    /**
     * Read once, when the fragment object is constructed, so uiParams must already be usable at
     * that point.
     */
    private val recyclerBGColor: Int = uiParams.mainBGColor
    /**
     * Set in onCreate from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parkingObject: Pos

    override fun getHeaderStringResId(): Int {
        return headerStringResId
    }

    override fun getRecyclerBGColor(): Int {
        return recyclerBGColor
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        val height = resources.getDimension(R.dimen.divider_height_small)
        return RecyclerItemDecoration(0f, 0f, height, uiParams.black20)
    }

    override fun getOnClickAction(): ((Int) -> Unit)? {
        return onClickAction
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddonsBinding {
        return FragmentAddonsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //CAN'T be null, it is a critical error
        parkingObject = arguments?.getParcelable<Pos>("group.flowbird.reservation_current_parking") as Pos
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every entry already in the menu, so this screen's toolbar
        // shows no menu items.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a MainActivity host, the method returns before the toolbar, colors, adapter
        // items and confirm listener are set up.
        val context = activity as? MainActivity ?: return
        context.setDefaultToolbar(getFragmentBinding().toolbar.root)

        initUIColors(uiParams)

        val additions = parkingObject.parkingData?.additions
        // Uses the same name as ADDON_NAME_VEHICLE_SIZE, and only the first matching addition is
        // used, here and in the items getter.
        val vehicleSizeAddon = additions?.firstOrNull { it.name == "vehicle_size" }

        // While isDefault is set, the first vehicle option replaces any stored choice; an empty
        // option list leaves vehicleSize unchanged.
        if (AddOnsObject.isDefault) {
            vehicleSizeAddon?.options?.let {
                if (it.isNotEmpty()) {
                    AddOnsObject.vehicleSize = it.first()
                }
            }
        }

        // Runs before the list is filled, so the button already shows the total of the preselected
        // vehicle and any stored optional add-ons.
        updateConfirmButton()

        // The items getter builds a new list on every read.
        adapter.items = items

        // Publish the parking object under notification 9, then close this screen
        getFragmentBinding().buttonWithBackground.button.setOnClickListener {
            NotificationCenter.notify(NotificationCenter.ON_ADD_ONS_APPLIED, parkingObject)
            context.onBackPressed()
        }
    }

    /**
     * Adds the selected vehicle amount, or zero when none is chosen, to every selected optional
     * amount. Amounts must be decimal integer strings, because toInt throws NumberFormatException
     * otherwise. Example: vehicle "5" plus optional "2" and "3" gives 10, which is passed as "10"
     * with the parking's currency to getFreeOrAmountLabel.
     */
    private fun updateConfirmButton() {
        val vehiclePrice = AddOnsObject.vehicleSize?.amount ?: "0"
        var total = vehiclePrice.toInt()
        AddOnsObject.otherAddons.forEach {
            total += it.amount.toInt()
        }
        val address = ParkeonUtils.getFreeOrAmountLabel(context, total.toString(), Currency.getInstance(parkingObject.parkingData?.currency))
        val confirmButtonLabel = String.format("%s %s", getTranslatedString(R.string.reservation_garage_info_confirm_button_label), address)
        getFragmentBinding().root.findViewById<Button>(R.id.button).text = confirmButtonLabel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any unknown view type, including ITEM_TYPE_SEPARATOR, falls through to the separator
        // layout.
        return when (viewType) {
            ITEM_TYPE_VEHICLE_RADIO_BUTTON -> {
                val view = layoutInflater.inflate(R.layout.addon_radio_button_item, parent, false)
                RadioButtonViewHolder(view)
            }

            ITEM_TYPE_OTHER_ADDON -> {
                val view = layoutInflater.inflate(R.layout.addon_checkmark_item, parent, false)
                CheckboxViewHolder(view)
            }

            else -> {
                val view = layoutInflater.inflate(R.layout.recycler_text_separator, parent, false)
                SeparatorViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the Int stored as the first half of each item pair, so items may only
        // use values that onCreateViewHolder handles.
        return (adapter.getItem(position) as Pair<*, *>).first as Int
    }

    private fun initUIColors(uiParams: UiParams) {
        getFragmentBinding().buttonWithBackground.button.applyColorOnButton(uiParams.themeColor)
        getFragmentBinding().buttonWithBackground.buttonBackground.setBackgroundColor(uiParams.subViewBGColor)
    }

    /**
     * Example: three vehicle options and one general addition with two options give seven items: a
     * separator, three radio rows, a separator and two checkbox rows.
     */
    private val items: ArrayList<Pair<Int, GeneralOption>>
        get() {
            val items = ArrayList<Pair<Int, GeneralOption>>()

            val additions = parkingObject.parkingData?.additions
            val vehicleSizeAddon = additions?.firstOrNull { it.name == ADDON_NAME_VEHICLE_SIZE }
            vehicleSizeAddon?.options?.let {
                if (it.isNotEmpty()) {
                    // The literal 0 equals ITEM_TYPE_SEPARATOR, so this row is a header whose text
                    // SeparatorViewHolder reads from the option's name.
                    items += 0 to GeneralOption("", getTranslatedString(R.string.reservation_choose_add_ons_vehicle_type_label), "", "", false)
                    items += it.map { option ->
                        ITEM_TYPE_VEHICLE_RADIO_BUTTON to option
                    }
                }
            }

            // Unlike the vehicle size, every addition named general contributes, and their options
            // are appended in order.
            val generalAddons = additions?.filter { it.name == ADDON_NAME_GENERAL }
            val generalAdditions = ArrayList<Pair<Int, GeneralOption>>()
            generalAddons?.forEach { addon ->
                addon.options.forEach { option ->
                    generalAdditions += ITEM_TYPE_OTHER_ADDON to option
                }
            }
            // The optional header is added only when at least one general option exists, just as
            // the vehicle header needs a non-empty option list.
            if (generalAdditions.isNotEmpty()) {
                items += 0 to GeneralOption("", getTranslatedString(R.string.reservation_choose_add_ons_optional_label), "", "", false)
                items += generalAdditions
            }

            return items
        }

    inner class CheckboxViewHolder internal constructor(itemView: View) : ViewHolder(itemView) {
        override fun updateUI(position: Int) {
            val addOnDescription = (adapter.getItem(adapterPosition) as Pair<*, *>).second as GeneralOption
            val context = itemView.context
            checkBox.applyColorOnCheckBox(uiParams.themeColor, uiParams.inputHintTextColor, uiParams.mainTextColor)
            // The checked state comes from membership in the shared otherAddons, compared with
            // equals, and not from the view, so recycled rows show the correct state.
            checkBox.isChecked = AddOnsObject.otherAddons.contains(addOnDescription)
            checkBox.text = String.format("%s %s", addOnDescription.name, addOnDescription.description)
            priceView.text = ParkeonUtils.getFreeOrAmountLabel(context, addOnDescription.amount,
                    Currency.getInstance(parkingObject.parkingData?.currency))
        }

        private val checkBox: CheckBox = itemView.findViewById(R.id.check_mark)
        private val priceView: TextView = itemView.findViewById(R.id.price)

        init {
            // Toggles the option in otherAddons, redraws only this row and recomputes the total,
            // since no other row depends on this choice.
            itemView.setOnClickListener {
                val addOnDescription = (adapter.getItem(adapterPosition) as Pair<*, *>).second as GeneralOption
                val addOnsList = AddOnsObject.otherAddons
                if (addOnsList.contains(addOnDescription)) {
                    addOnsList.remove(addOnDescription)
                } else {
                    addOnsList.add(addOnDescription)
                }
                adapter.notifyItemChanged(adapterPosition)
                updateConfirmButton()
            }
        }
    }

    inner class RadioButtonViewHolder internal constructor(itemView: View) : ViewHolder(itemView) {
        override fun updateUI(position: Int) {
            val addOnDescription = (adapter.getItem(adapterPosition) as Pair<*, *>).second as GeneralOption
            val uiParams = uiParams
            itemView.setBackgroundColor(uiParams.subViewBGColor)
            radioButton.applyColorOnRadioButton(uiParams.themeColor, uiParams.inputHintTextColor, uiParams.mainTextColor)
            // An unavailable option never shows as checked, even when it is the stored
            // vehicleSize.
            radioButton.isChecked = addOnDescription.available &&
                    AddOnsObject.vehicleSize == addOnDescription
            titleView.text = addOnDescription.name
            descriptionView.text = addOnDescription.description
            // Unavailable rows are greyed out and show the unavailable label in place of a price.
            if (!addOnDescription.available) {
                priceView.setTextColor(uiParams.warning100)
                titleView.setTextColor(uiParams.black30)
                descriptionView.setTextColor(uiParams.black30)
                priceView.text = getTranslatedString(R.string.reservation_choose_add_ons_unavailable_label)
            } else {
                priceView.setTextColor(uiParams.textBlackColor)
                titleView.setTextColor(uiParams.textBlackColor)
                descriptionView.setTextColor(uiParams.textBlackColor)

                priceView.text = ParkeonUtils.getFreeOrAmountLabel(itemView.context, addOnDescription.amount,
                        Currency.getInstance(parkingObject.parkingData?.currency))
            }
        }

        private val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
        private val priceView: TextView = itemView.findViewById(R.id.price)
        private val titleView: TextView = itemView.findViewById(R.id.add_ons_title)
        private val descriptionView: TextView = itemView.findViewById(R.id.add_ons_description)

        init {
            itemView.setOnClickListener {
                val addOnDescription = (adapter.getItem(adapterPosition) as Pair<*, *>).second as GeneralOption
                // Clicks on unavailable options are ignored. A valid pick refreshes every row,
                // because the previously checked radio row must be unchecked and its position is
                // not tracked.
                if (addOnDescription.available) {
                    AddOnsObject.vehicleSize = addOnDescription
                    adapter.notifyDataSetChanged()
                    updateConfirmButton()
                }
            }
        }
    }

    private inner class SeparatorViewHolder internal constructor(itemView: View) : ViewHolder(itemView) {
        override fun updateUI(position: Int) {
            val addOnDescription = (adapter.getItem(position) as Pair<*, *>).second as GeneralOption
            textView.text = addOnDescription.name
        }

        /**
         * The root view of the separator layout must be a TextView, or this cast throws
         * ClassCastException.
         */
        private val textView: TextView = itemView as TextView
    }

    companion object {
        /**
         * These values are the Int halves of the item pairs and the viewType values dispatched in
         * onCreateViewHolder.
         */
        const val ITEM_TYPE_SEPARATOR = 0
        const val ITEM_TYPE_VEHICLE_RADIO_BUTTON = 1
        const val ITEM_TYPE_OTHER_ADDON = 2

        /** Addition name whose options are listed as vehicle radio buttons  */
        const val ADDON_NAME_VEHICLE_SIZE = "vehicle_size"
        const val ADDON_NAME_GENERAL = "general"
    }
}
