package com.garlato.navitia.sdk.ui.bookmark.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.bookmark.domain.AddressDomain

/**
 * Navitia auto completion repository interface
 */
interface AutoCompletionRepository {

    /**
     * Get auto completion result
     *
     * @param search text to complete
     *
     * @return list of auto-complete address
     */
    suspend fun autoCompletion(search: String): Result<List<AddressDomain>>
}
