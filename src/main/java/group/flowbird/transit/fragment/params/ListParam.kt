/*
 * Lets the user pick one option of a parameter from a radio list, then confirms the choice.
 * onCreateView reads the parameter, the preselected value and the canonical name from the
 * arguments. onViewCreated styles the screen and loads the parameter's options into the adapter.
 * defaultValue is the shared selection state: clicks write it and updateUI reads it to check the
 * matching row. On confirm, the fragment posts (canonicalName, parameter.code, defaultValue) on
 * NotificationCenter.TRANSIT_PARAM and goes back.
 */
package group.flowbird.transit.fragment.params

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Parameters
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParamListBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.fragment.adapter.ListOptionDataItemWrapper

class ListParam(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ListOptionDataItemWrapper>() {

    /**
     * Starts as the "value" argument and is replaced by the first element of the tapped option; it
     * stays null if neither exists.
     */
    var defaultValue: String? = null
    var canonicalName: String? = null

    /**
     * Updates the selection but does not rebind rows; the holder's own listeners also refresh the
     * checked states.
     */
    override fun getOnClickAction(): ((Int) -> Unit)? = { position: Int ->
        val currentItem = adapter.getItemByIndex(position) as ListOptionDataItemWrapper?
        currentItem?.dataItem?.also {
            defaultValue = it.first
        }
    }

    /**
     * Assigned only in onCreateView, and only when arguments are present.
     */
    lateinit var parameter: Parameters

    /**
     * Sends whatever defaultValue holds at that moment, which can be null, and then pops this
     * screen.
     */
    private fun submitSelection() {
        NotificationCenter.notify(
            NotificationCenter.TRANSIT_PARAM,
            Triple(canonicalName, parameter.code, defaultValue)
        )
        activity?.onBackPressed()
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        // getDimension returns pixel values already scaled for the device density.
        return RecyclerItemDecoration(resources.getDimension(R.dimen.padding_24), 0.0f, resources.getDimension(R.dimen.padding_16), uiParams.black20)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListTypeViewHolder {
        val view = layoutInflater.inflate(R.layout.item_transit_ticket_param_list, parent, false)
        return ListTypeViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, so onCreateViewHolder ignores viewType and always
        // builds a ListTypeViewHolder.
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.also {
            parameter = Parameters(it.getString("parameter"))
            defaultValue = it.getString("value")
            canonicalName = it.getString("canonical_name")
        }
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getListBinding().btnConfirm.also { btn ->
            btn.applyColorOnButton(uiParams.primary100)
            btn.text = getTranslatedString(R.string.ps_confirm_label)
            btn.setOnClickListener { submitSelection() }
        }

        getListBinding().ticketStep.also { text ->
            text.applyColor(uiParams.black100)
            text.text = getTranslatedString(R.string.transit_ps_select_next)
        }

        // Guards the case where no arguments were given, so parameter was never assigned.
        if (::parameter.isInitialized) {
            // If getOptions or dataItems yields null, null is passed to setItems instead of a
            // list.
            adapter.setItems(
                parameter.getOptions(ListOptionFactory)?.dataItems?.toList()
                    ?.map { ListOptionDataItemWrapper(it) }
            )
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitTicketParamListBinding.inflate(inflater, container, false)
    }

    private fun getListBinding(): TransitTicketParamListBinding {
        return binding as TransitTicketParamListBinding
    }

    inner class ListTypeViewHolder(itemView: View) : ViewHolder(itemView) {

        private val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        private val text: TextView = itemView.findViewById(R.id.text)

        init {
            // The row and the radio button share one handler, so a tap anywhere on the row selects
            // it.
            val row: ConstraintLayout = itemView.findViewById(R.id.row)
            row.setOnClickListener {
                selectCurrentItem()
            }
            radioButton.setOnClickListener {
                selectCurrentItem()
            }
        }

        private fun selectCurrentItem() {
            val currentItem = adapter.getItemByIndex(bindingAdapterPosition) as ListOptionDataItemWrapper?
            currentItem?.dataItem?.also { item ->
                defaultValue = item.first
                // Checks this button right away for feedback; the full rebind that follows clears
                // the previously checked row.
                radioButton.isChecked = true
                // Rebinds all rows so updateUI recomputes each checked state from defaultValue.
                adapter.notifyDataSetChanged()
            }
        }

        override fun updateUI(position: Int) {
            val currentItem = adapter.getItemByIndex(position) as ListOptionDataItemWrapper?
            currentItem?.dataItem?.also { item ->
                text.text = item.second.replace("\"", "")
                // Checked state comes only from comparing keys, so any row whose first element
                // equals defaultValue shows as checked.
                radioButton.isChecked = defaultValue == item.first
            }
        }
    }
}
