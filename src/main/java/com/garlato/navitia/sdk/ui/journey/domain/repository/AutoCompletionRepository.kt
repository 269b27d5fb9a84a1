/*
 * Declares the lookup that turns a search string into a list of AutoCompletionItemDomain, wrapped
 * in a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain

interface AutoCompletionRepository {

    suspend fun autoComplete(search: String): Result<List<AutoCompletionItemDomain>>
}
