package group.flowbird.mpp.viewModel.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The customer's bookmarks: lists them, deletes one and starts an order from one.
 */
class BookmarkListViewModel @Inject constructor(
    private val bookMarkRepository: BookMarkRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    private val bookmarksMutable = MutableLiveData<List<Bookmark>>()
    val bookmarks: LiveData<List<Bookmark>> get() = bookmarksMutable

    /** The bookmark whose order was created, ready for the payment summary. */
    private val bookmarksForOrderCreationMutable = MutableLiveData<Bookmark>()
    val bookmarksForOrderCreation: LiveData<Bookmark> get() = bookmarksForOrderCreationMutable

    private val errorBodyCreationOrderMutable = MutableLiveData<ParkeonApiError>()
    val errorBodyCreationOrder: LiveData<ParkeonApiError> get() = errorBodyCreationOrderMutable

    private val resultDeleteBookmarkMutable = MutableLiveData<HttpResult<Unit>>()
    val resultDeleteBookmark: LiveData<HttpResult<Unit>> get() = resultDeleteBookmarkMutable

    private val login: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.login

    /**
     * Refreshes the stored bookmarks from the server, then gives the stored list. Nothing
     * happens without a logged-in customer.
     */
    fun updateBookmarks() {
        val login = login ?: return
        viewModelScope.launch {
            bookMarkRepository.refreshBookmarks(login)
            bookmarksMutable.value = bookMarkRepository.getAllBookmarks(login)
        }.manageProgressbarVisibility()
    }

    /**
     * Creates the order of the bookmark; [force] creates it even when a ticket of the same kind
     * is still running.
     */
    fun createOrder(bookmark: Bookmark, force: Boolean = false) {
        val login = login ?: return
        viewModelScope.launch {
            when (val result = bookMarkRepository.callOrderCreate(bookmark, force, login)) {
                is HttpResult.Success -> {
                    // The payment summary reads the created order from the account repository.
                    flowbirdRepository.accountRepository.orderConfirmation = result.data
                    bookmarksForOrderCreationMutable.value = bookmark
                }
                is HttpResult.Error -> errorBodyCreationOrderMutable.value = result.parkeonApiError
                null -> Unit
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Deletes the bookmark; the list is given again once it is gone.
     */
    fun removeBookmark(bookmark: Bookmark) {
        val login = login ?: return
        viewModelScope.launch {
            val result = bookMarkRepository.removeBookmark(bookmark.id, login)
            resultDeleteBookmarkMutable.value = result
            if (result is HttpResult.Success) {
                bookmarksMutable.value = bookMarkRepository.getAllBookmarks(login)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Starts timing the payment that follows the bookmark's order.
     */
    fun setOrderTimeTracker(tracker: PaymentTimeTracker) {
        flowbirdRepository.analyticsRepository.paymentTimeTracker = tracker
    }
}
