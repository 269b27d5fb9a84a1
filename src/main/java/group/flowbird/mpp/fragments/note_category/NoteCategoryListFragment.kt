/*
 * Shows a two-item list that lets the user pick a private or service category for one order's
 * note, and saves the choice to the server. The order ID arrives through the bundle built by
 * createArguments and is read in onCreate, so it is set before any item can be clicked. A
 * successful save broadcasts the updated category through NotificationCenter and leaves the
 * screen, while a failure shows a generic error alert.
 */
package group.flowbird.mpp.fragments.note_category

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.launch

class NoteCategoryListFragment(
    override val trackScreenNameResId: Int? = null
) : BaseStaticListFragment() {

    /**
     * Set in onCreate from the fragment arguments. Creating the fragment without the orderId
     * argument fails there with IllegalArgumentException.
     */
    private lateinit var orderId: String
    private val headerStringResId = R.string.text_note_category_dialog_title

    /**
     * Both items share the same colour and differ only in icon, title and the note type they save.
     */
    override fun initList(country: Country?) = arrayListOf<ListItemModel>().apply {
        val privateNote = NoteCategory.PRIVATE
        val serviceNote = NoteCategory.SERVICE

        add(
            StaticListItemModel(
                privateNote.iconId,
                privateNote.titleId,
                { saveNoteCategory(privateNote.type) },
                uiParams.primary100,
                false
            )
        )
        add(
            StaticListItemModel(
                serviceNote.iconId,
                serviceNote.titleId,
                { saveNoteCategory(serviceNote.type) },
                uiParams.primary100,
                false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = requireArguments().getString("orderId") ?: throw IllegalArgumentException("No Order ID")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears every menu item, including any added by the parent, so this screen shows no
        // options.
        menu.clear()
    }

    /**
     * Runs in the lifecycle scope, so the request is cancelled with the fragment. The category
     * sent to listeners is looked up from the note the server returns, not from type. Any
     * exception shows the alert, and the progress dialog is hidden in every case.
     */
    private fun saveNoteCategory(type: String) {
        lifecycleScope.launch {
            try {
                displayProgressDialog()
                val note = Rest.putNoteCategory(orderId, Note(type))
                NotificationCenter.notify(NotificationCenter.ON_NOTE_CATEGORY_UPDATED, NoteCategory.getByTypeId(note.note))
                activity?.onBackPressed()
            } catch (e: Exception) {
                showAlertDialog(
                    R.string.error_popup_title,
                    R.string.error_popup_generic_msg,
                    positiveOnClick = { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                )
            } finally {
                hideProgressDialog()
            }
        }
    }

    override fun getHeaderStringResId(): Int {
        return headerStringResId
    }

    companion object {
        fun createArguments(orderId: String) = bundleOf(
            "orderId" to orderId
        )
    }
}
