/*
 * Shows the user's saved bookmarks and lets them start a payment from one, edit one, or delete one
 * after confirming. Results come from BookmarkListViewModel as LiveData and go to static handlers
 * in the companion object, which take the fragment as a parameter and then update views, navigate
 * or show errors. Tapping a bookmark stores it in selectedBookmark before the order request, so
 * the duplicate-ticket dialog can retry with that same bookmark. onViewCreated sets up views and
 * observers before it asks for the bookmarks, so the first result arrives on LiveData that is
 * already observed.
 */
package group.flowbird.mpp.fragments.bookmarks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.bookmarks.adapters.BookmarkAdapter
import group.flowbird.mpp.databinding.BookmarkListFragmentBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.toLocalBookmark
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BookmarkListFragmentSetter
import java.time.ZoneId

class BookmarkListFragment : HeaderAbstractFragment() {

    override val trackScreenNameResId: Int get() = R.string.tracking_screen_bookmark
    override fun getHeaderStringResId(): Int = R.string.frag_header_bookmarks

    /**
     * Each adapter callback is a method reference: a tap on a row creates an order, the edit
     * button opens the edit screen, and the remove button asks for confirmation.
     */
    private val adapter = BookmarkAdapter(
        onClick = ::createOrderFromBookmark,
        editClickListener = ::goToBookmarkEdit,
        removeClickListener = ::confirmDeleteBookmark
    )
    /**
     * Holds the last bookmark tapped, for the duplicate-ticket retry in handleOrderError; while it
     * is null that retry does nothing.
     */
    private var selectedBookmark: Bookmark? = null

    /**
     * Scoped to this fragment through the viewModels delegate and built by viewModelFactory, so it
     * survives this fragment's configuration changes.
     */
    private val viewModel by viewModels<BookmarkListViewModel> { viewModelFactory }

    private fun setupViews() {
        // Applies the white-branding UI parameters to the binding before the list itself is
        // configured.
        BookmarkListFragmentSetter().setParams(binding, uiParams)
        (activity as NoTitleActivity?)?.setDefaultToolbar(bookmarkBinding.toolbar.root)

        bookmarkBinding.rvBookmarks.apply {
            adapter = this@BookmarkListFragment.adapter

            // The divider's start padding is the sum of three dimensions and its end padding is
            // one dimension; its colour comes from uiParams.
            addItemDecoration(
                RecyclerItemDecoration(
                    paddingStart = resources.getDimension(R.dimen.preauth_list_item_padding) +
                            resources.getDimension(R.dimen.access_plate_left_padding_12dp)
                            + resources.getDimension(R.dimen.margin_4dp),
                    paddingEnd = resources.getDimension(2131165402),
                    dividerColor = uiParams.black20
                )
            )

        }

        // This button sits in the placeholder, which is visible only when the list is empty; the
        // safe cast means any other host activity skips the reset.
        bookmarkBinding.bookmarksPlaceholder.newSession.setOnClickListener {
            trackEvent(getString(R.string.tracking_bookmark_np_home_action), null)
            (activity as? NoTitleActivity)?.applyInitialState(true)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        viewModel.bookmarks.observe(viewLifecycleOwner) { updateBookmarkList(this, it) }
        viewModel.bookmarksForOrderCreation.observe(viewLifecycleOwner) { goToPaymentSummary(this, it) }
        viewModel.errorBodyCreationOrder.observe(viewLifecycleOwner) { handleOrderError(this, it) }
        viewModel.resultDeleteBookmark.observe(viewLifecycleOwner) { handleDeleteResult(this, it) }
    }

    // disable menu for bookmark fragment
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super also removes items that the host added, which leaves the toolbar
        // without a menu.
        menu.clear()
    }

    /************* Callbacks *************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called, and the menu would not be
        // cleared.
        setHasOptionsMenu(true)

        setupViews()
        observeViewModel()

        // The load starts only after the observers are attached.
        viewModel.updateBookmarks()
    }

    override fun initViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): BookmarkListFragmentBinding =
        BookmarkListFragmentBinding.inflate(layoutInflater, container, false)

    private fun createOrderFromBookmark(bookmark: Bookmark) {
        selectedBookmark = bookmark
        viewModel.createOrder(bookmark)
    }

    /**
     * Opens the edit screen through screenManager, with the bookmark in its arguments under the
     * key "bookmark"; if screenManager is null, nothing happens.
     */
    private fun goToBookmarkEdit(bookmark: Bookmark) =
        screenManager?.goToFragment(
            BookmarkEditFragment::class.java.canonicalName,
            bundleOf("bookmark" to bookmark),
            false
        )

    /**
     * The base class holds the binding under a general type; this cast works because
     * initViewBinding inflates this binding type.
     */
    private val bookmarkBinding: BookmarkListFragmentBinding get() = binding as BookmarkListFragmentBinding

    private fun confirmDeleteBookmark(bookmark: Bookmark) {
        val popup = Popup(
            requireContext(), R.style.Theme_Click2_PopupDialog,
            uiParams.error100,
            uiParams.black50,
            0,
            R.string.button_confirm
        )
        popup.setMessage(popup.getTranslatedString(R.string.bookmark_delete_confirm))
        popup.setPositiveButton(popup.getTranslatedString(R.string.dialog_yes)) { dialogInterface: DialogInterface, _: Int ->
            trackEvent(
                getString(R.string.tracking_bookmark_list_delete_title),
                getString(R.string.tracking_bookmark_list_delete_message),
                null,
                null
            )
            // The bookmark is removed only after the user taps yes; the outcome arrives through
            // resultDeleteBookmark.
            viewModel.removeBookmark(bookmark)
        }
        popup.setNegativeButton(popup.getTranslatedString(R.string.dialog_no))
        popup.show()
    }

    companion object {
        @JvmStatic
        private fun updateBookmarkList(fragment: BookmarkListFragment, bookmarks: List<Bookmark>) {
            val emptyList = bookmarks.isEmpty()

            // show place holder if list is empty
            fragment.bookmarkBinding.also {
                // With zero bookmarks the header and the list are hidden and only the placeholder
                // shows; with one or more bookmarks it is the other way round.
                it.headerTextView.root.isVisible = !emptyList
                it.rvBookmarks.isVisible = !emptyList
                it.bookmarksPlaceholder.root.isVisible = emptyList
            }

            // Each bookmark is converted with the current customer's login, or orEmpty's result
            // when no customer is set, before it goes to the adapter.
            fragment.adapter.submitList(bookmarks.map { it.toLocalBookmark(fragment.flowbirdRepository.accountRepository.currentCustomer?.login.orEmpty()) })
        }

        @JvmStatic
        private fun goToPaymentSummary(fragment: BookmarkListFragment, bookmarks: Bookmark) {
            // Returns early if the fragment is detached; otherwise it opens the payment summary
            // with the bookmark and the anti-duplicate flag set to true.
            val context = fragment.context ?: return
            fragment.viewModel.apply {
                // Stamps the start time in the system zone and hands the tracker to the view
                // model, so the payment duration is measured from this point.
                val tracker = PaymentTimeTracker(context)
                tracker.startTime = getCurrentTime(ZoneId.systemDefault())
                setOrderTimeTracker(tracker)
            }
            (fragment.activity as AbstractActivity?)?.goToFragment(
                PaymentSummaryFragment::class.java.canonicalName,
                bundleOf(
                    "_arg_bookmark" to bookmarks,
                    "com.parkeon-mpp.androidapp.force_antiduplicate" to true
                ),
                false
            )
        }

        @JvmStatic
        private fun handleOrderError(fragment: BookmarkListFragment, parkeonApiError: ParkeonApiError) {
            // Maps the API error to a string resource through the order error table; only the
            // duplicate-ticket case is handled here, and every other error goes to the generic
            // handler.
            when (UserErrorProvider.getUserErrorMessageResID(parkeonApiError, Constants.ORDER_ERRORS)) {
                // If the user confirms, createOrder runs again for selectedBookmark with true as
                // the second argument; no dialog appears if the context is null.
                R.string.order_error_duplicate_tickets -> {
                    // duplicate ticket: let the user confirm creating the order anyway
                    fragment.context?.let { context ->
                        fragment.displayDialog(
                            DuplicateTicketDialog(
                                context, fragment.uiParams
                            ) { fragment.selectedBookmark?.let { fragment.viewModel.createOrder(it, true) } }
                        )
                    }
                }
                else -> fragment.onUserErrorResponse(parkeonApiError)
            }
        }

        @JvmStatic
        private fun handleDeleteResult(fragment: BookmarkListFragment, result: HttpResult<Unit>) {
            when (result) {
                is HttpResult.Success -> {} // Nothing to do
                is HttpResult.Error -> {
                    // Only failures are shown to the user, using the message id from the API
                    // error; success and any other result state are ignored.
                    fragment.displayFailResponseErrorMessage(result.parkeonApiError.messageId)
                }
                else -> {} // Nothing to do
            }
        }
    }
}
