/*
 * Forwards typed text from a SearchView to a callback, but only while the field is expanded.
 * Changes that arrive while it is iconified are consumed and dropped.
 */
package group.flowbird.mpp.extensions

import androidx.appcompat.widget.SearchView

class SearchViewQueryTextListener(
    private val view: SearchView,
    private val listener: (String) -> Unit
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        if (view.isIconified) {
            return true
        }
        listener.invoke(newText.orEmpty())
        return true
    }

    /**
     * Returning false lets the SearchView run its default submit action, since this listener does
     * not handle submissions.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false
}

/**
 * Hands every text typed in the open search field to [listener].
 */
fun SearchView.onQueryTextChangedListener(listener: (String) -> Unit) {
    setOnQueryTextListener(SearchViewQueryTextListener(this, listener))
}
