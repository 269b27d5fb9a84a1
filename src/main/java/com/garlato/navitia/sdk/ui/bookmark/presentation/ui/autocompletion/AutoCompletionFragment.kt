/*
 * A screen for searching an address through autocompletion and saving it as a favorite, either as
 * a new one or as an edit of the favorite passed in the arguments. onAttach injects the view
 * model, and onCreateView inflates the binding. onViewCreated reads the argument, subscribes to
 * the view model's failure and suggestion streams, styles and fills the views, and wires the
 * search field to fetchAutoCompletion. A tap on a suggestion stores it as the view model's
 * selectedAddress and shows the validate button. That button calls saveAddress with the selection,
 * falling back to the existing favorite's fields, and then navigates back.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkNavigation
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseFragment
import com.garlato.navitia.sdk.ui.bookmark.core.util.FetchAutoCompletionFailure
import com.garlato.navitia.sdk.ui.bookmark.core.util.computeAddress
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkFragmentAutoCompletionBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AddressType
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteAddressModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.adapter.AutoCompletionAdapter
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class AutoCompletionFragment: BookmarkBaseFragment(), AutoCompletionAdapter.AutoCompletionListener {
    /**
     * Stays null until onViewCreated reads the arguments, and also when no favorite was passed,
     * which the screen treats as a new address.
     */
    private var favoriteAddress: FavoriteAddressModel? = null

    /**
     * Kept across view recreation, because onCreateView only inflates when this is null and only
     * onDestroy clears it.
     */
    private var binding: NavitiaBookmarkFragmentAutoCompletionBinding? = null
    /**
     * Holds the pending debounced search, and is replaced on every keystroke.
     */
    private var timer: Timer? = null
    /**
     * Throws if read while binding is null, that is, before the first onCreateView or after
     * onDestroy.
     */
    private val getBinding get() = binding as NavitiaBookmarkFragmentAutoCompletionBinding

    @Inject
    internal lateinit var autoCompletionViewModel: AutoCompletionViewModel

    /**
     * The cast expects the AutoCompletionAdapter set in onViewCreated, and the list is shown with
     * an animation once its items are replaced.
     */
    private fun handleAutoCompletion(autoCompletionModels: List<AutoCompletionModel>) {
        getBinding.recyclerViewAutoCompletion.apply {
            (adapter as AutoCompletionAdapter).update(autoCompletionModels)
            showAnim()
        }
    }

    /**
     * Only FetchAutoCompletionFailure is logged, and its reason must be a String; other failures
     * are ignored.
     */
    private fun handleFailure(failure: Failure) {
        when (failure) {
            is FetchAutoCompletionFailure -> Log.w("Bookmark", "Error when fetching auto completion: ${failure.reason as String}")
        }
    }

    /**
     * Hides the keyboard through the button before navigating back.
     */
    private val goBack = { button: ImageButton, fragment: AutoCompletionFragment, view: View ->
        button.hideKeyboard()
        fragment.onBackPressed()
    }

    /**
     * Each address field comes from the picked suggestion, else from the favorite being edited, so
     * at least one of them must be present. For example, editing a HOME favorite without picking a
     * suggestion saves its own fields with type HOME. A null databaseId marks a new record, and a
     * missing favorite gives type OTHER.
     */
    private val saveSelectedAddress = { fragment: AutoCompletionFragment, view: View ->
        val selectedAddress = fragment.autoCompletionViewModel.selectedAddress
        val viewModel = fragment.autoCompletionViewModel
        val favoriteAddress = fragment.favoriteAddress
        val databaseId = favoriteAddress?.databaseId
        val id = selectedAddress?.id ?: fragment.favoriteAddress?.id as String
        val name = fragment.getBinding.clearableEditTextAutoCompletionName.fieldValue
        val houseNumber = selectedAddress?.houseNumber ?: fragment.favoriteAddress?.houseNumber as Int
        val roadName = selectedAddress?.roadName ?: fragment.favoriteAddress?.roadName as String
        val postalCode = selectedAddress?.postalCode ?: fragment.favoriteAddress?.postalCode as String
        val city = selectedAddress?.city ?: fragment.favoriteAddress?.city as String
        val type = fragment.favoriteAddress?.type ?: AddressType.OTHER

        viewModel.saveAddress(databaseId, id, name, houseNumber, roadName, postalCode, city, type)
        fragment.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here ensures autoCompletionViewModel is set before onViewCreated reads it.
        BookmarkUI.getInstance().bookmarkComponent.inject(this)
    }

    override fun onAutoCompletionClick(autoCompletionModel: AutoCompletionModel) {
        with(getBinding.root) {
            hideKeyboard()
            // This selection lasts until the search text changes or is cleared, both of which
            // reset it to null.
            autoCompletionViewModel.selectedAddress = autoCompletionModel
            getBinding.floatingActionButtonAutoCompletionValid.showAnim(R.anim.navitia_pop_in)
        }
    }

    override fun onBackPressed() {
        // Tells the navigation callback where to return before the base class handles the back
        // press.
        onBack.invoke(BookmarkNavigation.ADD_ADDRESS_BACK_TO_FAVORITES)
        super.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStatusBarColor(colors.primary.darken)

        // Reuses the binding kept from an earlier view, so the views keep their state.
        if (binding == null) binding = NavitiaBookmarkFragmentAutoCompletionBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // Cancelling prevents a pending search from firing after the view is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null argument leaves favoriteAddress null, which means a new address.
        favoriteAddress = requireArguments().getParcelable(ARG_FAVORITE_ADDRESS)

        observe(autoCompletionViewModel.failure, ::handleFailure)
        observe(autoCompletionViewModel.autoCompletion, ::handleAutoCompletion)

        getBinding.root.apply {
            gradientBackground(colors.primary.value, colors.secondary.value)
        }; getBinding.imageButtonAutoCompletionBack.apply {
            tint(colors.primary.contrast)
            setOnClickListener { goBack(this, this@AutoCompletionFragment, it) }
        }; getBinding.textViewAutoCompletionTitle.apply {
            setTextColor(colors.primary.contrast)
            // A positive databaseId means the favorite is already stored; for example, null or 0
            // shows new_address.
            setText(if ((favoriteAddress?.databaseId ?: 0L) > 0L) R.string.edit_address else R.string.new_address)
        }; getBinding.floatingActionButtonAutoCompletionValid.apply {
            setOnClickListener { saveSelectedAddress(this@AutoCompletionFragment, it) }
        }; getBinding.imageViewAutoCompletionName.apply {
            setImageResource(when (favoriteAddress?.type) {
                AddressType.HOME -> R.drawable.navitia_ic_home
                AddressType.WORK -> R.drawable.navitia_ic_work
                else -> R.drawable.navitia_ic_address
            })
        }; getBinding.clearableEditTextAutoCompletionName.apply {
            // HOME and WORK favorites have fixed names, so the editable name field is shown only
            // for a new address or an OTHER one, prefilled when its name is not blank.
            if (favoriteAddress != null && favoriteAddress?.type != AddressType.OTHER)
                forceGone()
            else {
                val favoriteAddressName = favoriteAddress?.name
                if (!favoriteAddressName.isNullOrBlank()) {
                    setText(favoriteAddressName)
                }
                forceVisible()
            }
        }; getBinding.textViewAutoCompletionName.apply {
            // Shows the fixed label in place of the hidden editable name.
            when (favoriteAddress?.type) {
                AddressType.HOME -> {
                    setText(R.string.home)
                    forceVisible()
                }
                AddressType.WORK -> {
                    setText(R.string.work)
                    forceVisible()
                }
                else -> forceGone()
            }
        }; getBinding.clearableEditTextAutoCompletionSearch.apply {
            val favoriteAddressRoadName = favoriteAddress?.roadName
            // The search starts from the current address only when a road name exists; house
            // number and road name are joined by computeAddress.
            if (!favoriteAddressRoadName.isNullOrBlank()) {
                setText(computeAddress(favoriteAddress!!.houseNumber, favoriteAddress!!.roadName))
            }
        }
        // Debounces the search: each keystroke cancels the pending request and schedules a new one
        with(getBinding.clearableEditTextAutoCompletionSearch) {
            setFont(R.font.source_sans_pro)

            askFocus()

            textColor = colors.primary.value

            // Each change cancels the previous timer and waits 300 ms. For example, keys typed at
            // 0 ms and 200 ms cause a single fetch at 500 ms with the latest text.
            setAfterTextChangedListener {
                timer?.cancel()
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread, so the work is posted to the
                        // view's thread; if the view is gone, view is null and nothing runs.
                        view?.post {
                            with (autoCompletionViewModel) {
                                fetchAutoCompletion(it)
                                // Clearing the selection stops a suggestion for older text from
                                // being saved.
                                selectedAddress = null
                                getBinding.floatingActionButtonAutoCompletionValid.hideAnim(R.anim.navitia_pop_out)
                            }
                        }
                    }
                }, 300L)
            }
            // Clearing fetches at once with no query, without the debounce.
            setOnClearText {
                with (autoCompletionViewModel) {
                    fetchAutoCompletion()
                    selectedAddress = null
                    getBinding.floatingActionButtonAutoCompletionValid.hideAnim(R.anim.navitia_pop_out)
                }
            }
        }

        getBinding.recyclerViewAutoCompletion.apply {
            layoutManager = LinearLayoutManager(context)
            // Passing the fragment as listener routes suggestion taps to onAutoCompletionClick.
            adapter = AutoCompletionAdapter(this@AutoCompletionFragment)
            setItemDecoration(VerticalSpaceItemDecoration(Dp(4f)))
        }
    }

    companion object {
        /**
         * Used both to write the argument in newInstance and to read it in onViewCreated.
         */
        private const val ARG_FAVORITE_ADDRESS = "bookmark:arg:favoriteAddress"

        @JvmStatic
        fun newInstance(favoriteAddress: FavoriteAddressModel?) = AutoCompletionFragment().apply {
            arguments = bundleOf(
                ARG_FAVORITE_ADDRESS to favoriteAddress
            )
        }
    }
}
