/*
 * Keeps the search history for each coverage in the local database, through HistoryDao: saved
 * journeys, and auto-completion places with their transit lines. Every query and delete is scoped
 * by the coverage read from the JourneyUI config, so the histories of different regions stay
 * apart. Each save inserts a row. When a new row was actually created, the save reloads the
 * entries and evicts the oldest one once the count passes the cap.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionLinesCrossRefEntity
import com.garlato.navitia.sdk.ui.journey.data.HistoryDao
import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase
import com.garlato.navitia.sdk.ui.journey.data.JourneyEntity
import com.garlato.navitia.sdk.ui.journey.data.LineEntity
import com.garlato.navitia.sdk.ui.journey.data.entityToAutoCompletionDomains
import com.garlato.navitia.sdk.ui.journey.data.entityToHistoryJourneyDomains
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository

import java.security.MessageDigest

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class DatabaseHistoryRepository @Inject constructor(private val database: JourneyDatabase) : HistoryRepository {

    /**
     * Read once when the repository is constructed, so JourneyUI.instance must already be
     * configured. A later coverage change does not reach this instance.
     */
    private val coverage = JourneyUI.instance.config.coverage
    /**
     * This caps the auto-completion history. Journeys use the fixed journeyHistoryLimit instead.
     */
    private val maxHistory = JourneyUI.instance.config.features.maxHistory

    /**
     * Maximum number of saved journeys kept per coverage.
     */
    private val journeyHistoryLimit = 3

    override suspend fun deleteAutoCompletion(id: String): Result<Unit> {
        // Removes the place row and the line links stored under the same id, both within the
        // current coverage.
        database.historyDao().apply {
            deleteAutoCompletionById(coverage, id)
            deleteAutoCompletionLine(coverage, id)
        }

        return Result.success()
    }

    override suspend fun deleteJourney(historyId: String): Result<Unit> {
        database.historyDao().deleteJourneyById(coverage, historyId)
        return Result.success()
    }

    override suspend fun fetchAutoCompletions(): Result<List<AutoCompletionItemDomain>> =
        Result.success(
            database.historyDao()
                .findAutoCompletions(coverage)
                .entityToAutoCompletionDomains()
        )

    override suspend fun saveJourney(from: String, fromId: String, to: String, toId: String): Result<Unit> {

        // Builds a historyId from the pair of place ids, so saving the same from/to pair again
        // yields the same key.
        val digest = MessageDigest.getInstance("SHA-256")
        // This is the SHA-256 of "fromId|toId", written as 64 lowercase hex characters. "%02x" on
        // a Byte gives two digits and treats negative bytes as unsigned, so byte -1 becomes "ff"
        // and 0x0A becomes "0a".
        val myHashedFromTo = digest.digest((fromId + "|" + toId).toByteArray())
            .fold("") { str, it -> str + "%02x".format(it) }

        val dao = database.historyDao()
        val insertedId = dao.insert(
            JourneyEntity(
                null,
                historyId = myHashedFromTo,
                from = from,
                fromId = fromId,
                to = to,
                toId = toId,
                coverage
            )
        )

        // -1 means no row was inserted, so trimming runs only after a real insert.
        if (insertedId != -1L) {
            // Ascending uid puts the earliest inserted journey first, and that journey is the one
            // evicted.
            val occupiedHistoryNumber = dao.findJourneys(coverage).sortedBy { it.uid }
            // This works only if the variable max is incremented by 1 each time
            if (occupiedHistoryNumber.size == journeyHistoryLimit + 1) {
                dao.deleteJourneyById(coverage, occupiedHistoryNumber.first().historyId)
            }
        }

        return Result.success()
    }

    override suspend fun fetchJourneys(): Result<List<HistoryJourneyDomain>> =
        Result.success(database.historyDao().findJourneys(coverage).entityToHistoryJourneyDomains())

    override suspend fun saveAutoCompletion(
        id: String,
        name: String,
        type: AutoCompletionType,
        address: String,
        coord: LatLng?,
        lines: List<LineDomain>
    ): Result<Unit> = runBlocking {

        val dao = database.historyDao()

        val insertedId = dao
            .insert(
                AutoCompletionEntity(
                    null,
                    id,
                    address,
                    coverage,
                    coord?.latitude,
                    coord?.longitude,
                    name,
                    type.value
                )
            )

        val linesEntities = arrayListOf<LineEntity>()
        // Each line is linked to this place by a cross-reference keyed by place id, line id and
        // coverage. The line details are collected here and written in one batch below.
        lines.forEach {
            dao.insert(AutoCompletionLinesCrossRefEntity(id, it.id, coverage))
            linesEntities.add(LineEntity(null, it.id, it.code, it.color, coverage, it.commercialMode, it.physicalMode, it.textColor))
        }

        dao.insert(linesEntities)

        // As with journeys, the trim happens only when the insert produced a new row.
        if (insertedId != -1L) {
            val occupiedHistoryNumber = dao.findAutoCompletions(coverage).sortedBy { it.autoCompletion.uid }
            // This works only if the variable max is incremented by 1 each time
            if (occupiedHistoryNumber.size == maxHistory + 1) {
                // Both deletes use the oldest entry's id, matching what deleteAutoCompletion
                // removes for a single place.
                dao.deleteAutoCompletionById(coverage, occupiedHistoryNumber.first().autoCompletion.id)
                dao.deleteAutoCompletionLine(coverage, occupiedHistoryNumber.first().autoCompletion.id)
            }
        }

        Result.success()
    }
}
