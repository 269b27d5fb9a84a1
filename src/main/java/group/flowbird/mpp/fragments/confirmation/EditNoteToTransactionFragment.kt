/*
 * Lets the user edit, save or remove the note attached to one order. createArguments packs the
 * order id and the current note text, and onCreate reads them into orderId and noteText before the
 * view is built. The done button compares the field with noteText and then either goes back,
 * deletes when the field is empty, or saves. A successful request updates noteText, the
 * repository's order confirmation and note stream, posts ON_NOTE_UPDATED with the order id, then
 * navigates back; an unsuccessful response shows an error message and keeps the screen open.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.NoteToTransactionFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditNoteToTransactionFragment(override val trackScreenNameResId: Int? = null) :
            HeaderAbstractFragment() {

    override fun getHeaderStringResId() = R.string.note_title_session_detail_fragment_label

    /**
     * The fragment needs arguments built by createArguments: without them these lateinit fields
     * are never set and the first read throws.
     */
    private lateinit var orderId: String
    private lateinit var noteText: String

    companion object {
        /**
         * A null noteTxt is stored as is and read back as an empty note in onCreate.
         */
        @JvmStatic
        fun createArguments(orderId: String, noteTxt: String?): Bundle {
            val b = Bundle()
            b.putString("orderIdForNote", orderId)
            b.putString("com.parkeon-mpp.androidapp.note_text", noteTxt)
            return b
        }

        /**
         * Example: field "abc" with noteText "abc" just goes back with no request; field "" with
         * noteText "abc" deletes; field "abd" saves. An empty field with an empty noteText also
         * just goes back, since the equality test comes first.
         */
        private fun handleDoneClick(binding: NoteToTransactionFragmentBinding, fragment: EditNoteToTransactionFragment, it: View) {
            val noteTxt = binding.noteTextInputField.editText?.text.toString()
            
            if (noteTxt == fragment.noteText) {
                fragment.activity?.onBackPressed()
            } else if (noteTxt == "") {
                // If note is empty, delete it
                fragment.deleteNote()
            } else {
                // If we have actual text, save it
                fragment.saveNote(noteTxt)
            }
        }

        private fun handleDeleteClick(fragment: EditNoteToTransactionFragment, it: View) {
            fragment.deleteNote()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing order id throws here, so the screen cannot open without one; a missing
            // note becomes empty text.
            orderId = it.getString("orderIdForNote")?:
                throw IllegalArgumentException("No OrderId")
            noteText = it.getString("com.parkeon-mpp.androidapp.note_text")?:""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu,inflater)
        // Removes every item already in the menu, so this screen shows no menu entries.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        val binding = noteBinding
        (activity as AbstractActivity?)?.setDefaultToolbar(binding.toolbar.root)
        // Prefills the field with the existing note and puts the cursor after its last character.
        setNoteText(noteText)
        
        // Set background of done button to null
        binding.noteEditDoneButton.root.background = null
        // Configure done button
        binding.noteEditDoneButton.button.apply {
            text = getTranslatedString(R.string.note_edit_done_button_fragment_button)
            applyMainThemeButtonBackground(uiParams)
            setOnClickListener {
                handleDoneClick(binding, this@EditNoteToTransactionFragment, it)
            }
            applyTextColor(uiParams.primaryButton100)
        }

        // Set background of delete button to null
        binding.noteEditDeleteButton.root.background = null
        // Set visibility based on whether we have noteText
        binding.noteEditDeleteButton.root.visibility = if (noteText.isNotEmpty()) View.VISIBLE else View.GONE
        // Configure delete button
        binding.noteEditDeleteButton.button.apply {
            text = getTranslatedString(R.string.note_delete_button_fragment_button)
            // Only a visible delete button gets the theme background and a click listener; when
            // hidden it is still labelled and coloured but does nothing.
            if (binding.noteEditDeleteButton.root.visibility == View.VISIBLE) {
                applyMainThemeButtonBackground(uiParams)
                setOnClickListener {
                    handleDeleteClick(this@EditNoteToTransactionFragment, it)
                }
            }
            applyTextColor(uiParams.primaryButton100)
        }
        
        showSoftKeyboard(binding.noteTextInputField)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NoteToTransactionFragmentBinding {
        return NoteToTransactionFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Casts the base class's binding to this screen's type, which initViewBinding inflated.
     */
    private val noteBinding get() = binding as NoteToTransactionFragmentBinding

    private fun saveNote(noteTxt:String) {

        displayProgressDialog()
        Rest.createOrUpdateNote(orderId, Note(noteTxt)).enqueue(object : Callback<Note?> {
            override fun onResponse(call: Call<Note?>, response: Response<Note?>) {
                hideProgressDialog()
                // The save event is tracked for every response, successful or not.
                trackEvent(
                    getString(R.string.ati_my_sessions_fragment_action),
                    getString(R.string.ati_note_saved_event), null, null
                )
                if(response.isSuccessful) {
                    //store note in model then...
                    noteText = noteTxt
                    // Keeps the cached order confirmation, if one is loaded, in step with the
                    // saved text.
                    flowbirdRepository.accountRepository.orderConfirmation?.apply {
                      note = this@EditNoteToTransactionFragment.noteText
                    }

                    // Pushes the new text to anything observing the current note stream.
                    flowbirdRepository.accountRepository.currentTransactionNote.onNext(noteText)

                    //going back to session detail... to use the note
                    NotificationCenter.notify(NotificationCenter.ON_NOTE_UPDATED, orderId)
                    activity?.onBackPressed()
                } else {
                    displayMessage(getApiErrorMessageResID(response.code()))
                }
            }

            override fun onFailure(call: Call<Note?>, t: Throwable) {
                onUnSuccessResponse(ParkeonApiError(t))
            }
        })
    }

    private fun setNoteText(note: String) {
        noteBinding.noteTextInputField.editText?.setText(note)
        noteBinding.noteTextInputField.editText?.setSelection(note.length)
    }

    private fun deleteNote() {
        setNoteText("")
        displayProgressDialog()
        Rest.deleteNote(orderId).enqueue(object : Callback<Void?> {
            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                hideProgressDialog()
                // On success the note becomes empty in every place saveNote writes a saved note,
                // and the same notification and back navigation follow.
                if (response.isSuccessful) {
                    // Note was deleted successfully
                    noteText = ""
                    flowbirdRepository.accountRepository.orderConfirmation?.apply {
                        note = this@EditNoteToTransactionFragment.noteText
                    }
                    flowbirdRepository.accountRepository.currentTransactionNote.onNext(noteText)
                    NotificationCenter.notify(NotificationCenter.ON_NOTE_UPDATED, orderId)
                    activity?.onBackPressed()
                } else {
                    // Note deletion failed
                    displayMessage(getApiErrorMessageResID(response.code()))
                }
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                onUnSuccessResponse(ParkeonApiError(t))
            }
        })
    }
}
