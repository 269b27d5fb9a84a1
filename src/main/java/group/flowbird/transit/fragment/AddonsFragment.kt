/*
 * Shows a parking's add-ons as a list and totals the price of the chosen ones on the bottom
 * button. Vehicle-size options appear as single-choice radio rows and general options as
 * multi-choice checkbox rows, each group under a text header row. The selection lives on
 * AddOnsObject, outside the fragment: clicks change it, redraw the affected rows and recompute the
 * total. The Pos argument must be read in onCreate before onViewCreated builds rows and totals
 * from it, and the button posts ON_ADD_ONS_APPLIED with that Pos before going back.
 */
package group.flowbird.transit.fragment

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
import group.flowbird.mpp.fragments.AddOnsObject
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

class AddonsFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<AddonsFragment.GeneralOptionRecyclerEntity>() {

    companion object {
        /**
         * Returned by getItemViewType and switched on in onCreateViewHolder, where any type other
         * than 1 or 2 becomes a text header row.
         */
        const val ITEM_TYPE_SEPARATOR              = 0
        const val ITEM_TYPE_VEHICLE_RADIO_BUTTON   = 1
        const val ITEM_TYPE_OTHER_ADDON            = 2
        /**
         * Matched against each addition's name to split the single-choice vehicle group from the
         * general groups.
         */
        const val ADDON_NAME_VEHICLE_SIZE = "vehicle_size"
        const val ADDON_NAME_GENERAL = "general"
    }

    override fun getHeaderStringResId(): Int = R.string.addons_header
    override fun getRecyclerBGColor(): Int? = uiParams.white100
    /**
     * No shared row click action is given, so the radio and checkbox holders set their own
     * listeners.
     */
    override fun getOnClickAction(): ((Int) -> Unit)? = null

    private lateinit var parkingObject: Pos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required, because a missing one makes the non-null cast throw here.
        parkingObject = arguments?.getParcelable<Pos>("group.flowbird.reservation_current_parking") as Pos
    }

    private inner class TextViewHolder(view: View) : ViewHolder(view) {
        private val textView = view as TextView

        override fun updateUI(position: Int) {
            // Header rows carry their title in the name of a placeholder GeneralOption built by
            // the items getter.
            textView.text = (adapter.getItemByIndex(position) as GeneralOptionRecyclerEntity).generalOption.name
        }
    }

    private inner class CheckBoxViewHolder(view: View) : ViewHolder(view) {
        private val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        private val priceText = view.findViewById<TextView>(R.id.amount)

        init {
            itemView.setOnClickListener { onCheckBoxItemClick(it) }
        }

        override fun updateUI(position: Int) {
            val item = (adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity).generalOption

            with(uiParams) {
                checkBox.applyColorOnCheckBox(primary100, black50, black100)
            }

            checkBox.isChecked = AddOnsObject.otherAddons.contains(item)
            // Name and description share the checkbox label, joined by one space.
            checkBox.text = String.format("%s %s", item.name, item.description)
            priceText.text = ParkeonUtils.getFreeOrAmountLabel(
                itemView.context,
                item.amount,
                Currency.getInstance(parkingObject.parkingData?.currency)
            )
        }

        private fun onCheckBoxItemClick(view: View) {
            val item = (adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity).generalOption

            // A click toggles membership, so clicking twice restores the earlier set, and only
            // this row is redrawn.
            if(AddOnsObject.otherAddons.contains(item)) {
                AddOnsObject.otherAddons.remove(item)
            } else {
                AddOnsObject.otherAddons.add(item)
            }

            adapter.notifyItemChanged(bindingAdapterPosition)
            updateTotalLabel()
        }

    }

    private inner class RadioButtonViewHolder(view: View) : ViewHolder(view) {
        private val radioButton = view.findViewById<RadioButton>(R.id.radiobutton)
        private val priceText = view.findViewById<TextView>(R.id.amount)
        private val nameText: TextView = view.findViewById(R.id.textViewName)
        private val descriptionText: TextView = view.findViewById(R.id.textViewDescription)

        init {
            itemView.setOnClickListener { onRadioItemClick(it) }
        }

        override fun updateUI(position: Int) {
            val item = (adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity).generalOption

            itemView.setBackgroundColor(uiParams.white100)
            with(uiParams) {
                radioButton.applyColorOnRadioButton(primary100, black50, black100)
            }

            // A row shows as checked only when it is available and equal to the current
            // vehicleSize, so an unavailable preselected option shows no checked radio.
            radioButton.isChecked = item.available && AddOnsObject.vehicleSize == item

            nameText.text = item.name
            descriptionText.text = item.description

            // Unavailable rows grey out their texts and show a warning-coloured "not available"
            // label in place of the price.
            if(!item.available) {
                priceText.setTextColor(uiParams.warning100)
                nameText.setTextColor(uiParams.black30)
                descriptionText.setTextColor(uiParams.black30)
                priceText.text = getTranslatedString(R.string.label_not_available)
            } else {
                val blackColor = uiParams.black100
                priceText.setTextColor(blackColor)
                nameText.setTextColor(blackColor)
                descriptionText.setTextColor(blackColor)
                priceText.text = ParkeonUtils.getFreeOrAmountLabel(
                    itemView.context,
                    item.amount,
                    Currency.getInstance(parkingObject.parkingData?.currency)
                )
            }
        }

        private fun onRadioItemClick(view: View) {
            val item = (adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity).generalOption
            // Taps on unavailable rows are ignored, so the previous vehicle choice stays.
            if(!item.available) {
                return
            }
            AddOnsObject.vehicleSize = item
            // Every row is redrawn because the previously checked radio, wherever it is, must now
            // show as unchecked.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            updateTotalLabel()
        }
    }

    private fun updateTotalLabel() {
        // Amounts are summed as whole numbers, and a missing vehicle size counts as zero. For
        // example, a vehicle at "200" plus add-ons at "50" and "0" gives 250, passed on as "250".
        // An amount string that is not an integer makes toInt throw.
        val vehicleAmount = AddOnsObject.vehicleSize?.amount ?: "0"
        var amount = vehicleAmount.toInt()
        AddOnsObject.otherAddons.forEach { option ->
            amount += option.amount.toInt()
        }
        // Currency.getInstance throws when the parking data has no currency code or an unknown
        // one, and the row price labels depend on it in the same way.
        val amountLabel = ParkeonUtils.getFreeOrAmountLabel(
            context,
            amount.toString(),
            Currency.getInstance(parkingObject.parkingData?.currency)
        )
        val buttonLabel = String.format("%s %s", getTranslatedString(R.string.label_total), amountLabel)
        // The total is written straight onto the bottom button found in the binding root.
        requireBinding().root.findViewById<Button>(R.id.button).text = buttonLabel
    }

    /**
     * Builds a fresh list on each access. A vehicle header and radios come first when the
     * vehicle-size group has options, and an "other" header and checkboxes follow when any general
     * group has options. A group with no options gets no header.
     */
    private val items: ArrayList<GeneralOptionRecyclerEntity>
        get() {
            val result = ArrayList<GeneralOptionRecyclerEntity>()
            // Only the first addition named for vehicle size is used, whereas the options of every
            // general addition are merged below.
            val vehicleAddons = parkingObject.parkingData?.additions
                ?.firstOrNull { it.name == ADDON_NAME_VEHICLE_SIZE }
                ?.options
            if(!vehicleAddons.isNullOrEmpty()) {
                result.add(GeneralOptionRecyclerEntity(ITEM_TYPE_SEPARATOR, GeneralOption("", getTranslatedString(R.string.addons_vehicle_size), "", "", false)))
                vehicleAddons.forEach {
                    result.add(GeneralOptionRecyclerEntity(ITEM_TYPE_VEHICLE_RADIO_BUTTON, it))
                }
            }

            val addons = parkingObject.parkingData?.additions?.filter { it.name == ADDON_NAME_GENERAL }

            val otherAddonRows = mutableListOf<GeneralOptionRecyclerEntity>()

            addons?.forEach {
                // A general addition with null options makes the non-null assertion throw.
                it.options!!.forEach { option ->
                    otherAddonRows.add(GeneralOptionRecyclerEntity(ITEM_TYPE_OTHER_ADDON, option))
                }
            }
            if (otherAddonRows.isNotEmpty()) {
                result.add(GeneralOptionRecyclerEntity(ITEM_TYPE_SEPARATOR, GeneralOption("", getTranslatedString(R.string.addons_other), "", "", false)))
                result.addAll(otherAddonRows)
            }

            return result
        }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu after the base call keeps inherited menu items off this screen.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside MainActivity, setup stops here, leaving the toolbar, colours, list and button
        // listener unset.
        val activity = activity as? MainActivity ?: return

        val binding = requireBinding()

        // Initialize Toolbar
        activity.setDefaultToolbar(binding.toolbar.root)

        // Initialize the views with predefined UI colors.
        initUIColors(uiParams)

        val availableVehicleAddons = parkingObject.parkingData?.additions?.find {
            it.name == ADDON_NAME_VEHICLE_SIZE
        }

        // While the selection is still the default, the first vehicle option is preselected, even
        // if it is unavailable.
        if(AddOnsObject.isDefault) {
            val options = availableVehicleAddons?.options
            if(!options.isNullOrEmpty()) {
                AddOnsObject.vehicleSize = availableVehicleAddons?.options?.first()
            }
        }
        // The total reads only AddOnsObject and the Pos, so it can be set before the adapter gets
        // its items.
        updateTotalLabel()

        adapter.setItems(items)

        // Report the parking object and return to the previous screen
        binding.buttonWithBackground.button.setOnClickListener {
            // Only the Pos is sent, and listeners read the chosen add-ons from AddOnsObject.
            NotificationCenter.notify(NotificationCenter.ON_ADD_ONS_APPLIED, parkingObject)
            activity.onBackFragmentPressed()
        }
    }

    /**
     * The row type is taken from the entity built by the items getter.
     */
    override fun getItemViewType(position: Int) = (adapter.getItemByIndex(position) as GeneralOptionRecyclerEntity).itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            ITEM_TYPE_VEHICLE_RADIO_BUTTON -> {
                val view = inflater.inflate(R.layout.recycler_item_bottom_sheet_addon_radiobutton, parent, false)
                RadioButtonViewHolder(view)
            }
            ITEM_TYPE_OTHER_ADDON -> {
                val view = inflater.inflate(R.layout.recycler_item_bottom_sheet_checkbox, parent, false)
                CheckBoxViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.recycler_item_bottom_sheet_text, parent, false)
                TextViewHolder(view)
            }
        }
    }

    data class GeneralOptionRecyclerEntity(
        val itemType: Int,
        val generalOption: GeneralOption
    ): AbstractRecyclerViewFragment.RecyclerItemEntity {
        /**
         * Only the type and option id are compared, so a changed name or amount on the same id
         * does not count as new content. An item of another class makes the cast throw.
         */
        override fun <T> contentsTheSame(newItem: T): Boolean {
            val item = newItem as GeneralOptionRecyclerEntity

            return itemType == item.itemType && generalOption.id == item.generalOption.id
        }
    }

    /**
     * Colours the bottom button with the primary colour and the strip behind it white.
     */
    private fun initUIColors(uiParams: UiParams) {
        with(uiParams) {
            val buttonWithBackground = requireBinding().buttonWithBackground
            buttonWithBackground.button.applyColorOnButton(primary100)
            buttonWithBackground.buttonBackground.setBackgroundColor(white100)
        }
    }

    /**
     * Dividers between rows use the height from the divider dimension resource and the black20
     * colour.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        val divider: Float = resources.getDimension(R.dimen.divider_height)
        val dividerColor: Int = uiParams.black20
        return RecyclerItemDecoration(dividerHeight = divider, dividerColor = dividerColor)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddonsBinding {
        return FragmentAddonsBinding.inflate(inflater, container, false)
    }

    /**
     * The cast relies on the base binding having come from initViewBinding.
     */
    private fun requireBinding(): FragmentAddonsBinding {
        return binding as FragmentAddonsBinding
    }
}
