/*
 * Room access to the stored history of journeys, lines and autocompletion entries, each kept apart
 * by a coverage string. Journey and line inserts use IGNORE, so a row that clashes on a unique
 * index leaves the stored row as it is. Autocompletion inserts use REPLACE instead. Every filter
 * uses LIKE with bound values, so a '%' or '_' in a coverage or id works as a wildcard.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface HistoryDao {
    /**
     * Returns the new row id, or -1 when a row with the same history_id already exists and the
     * insert is ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(journeyEntity: JourneyEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(lineEntities: List<LineEntity>)

    @Query("SELECT * FROM journey_history WHERE coverage LIKE :coverage")
    fun findJourneys(coverage: String): List<JourneyEntity>

    @Query("DELETE FROM journey_history WHERE coverage LIKE :coverage AND history_id LIKE :historyId")
    fun deleteJourneyById(coverage: String, historyId: String)

    /**
     * Since uid is generated on insert, ascending uid returns lines oldest first.
     */
    @Query("SELECT * FROM line_history WHERE coverage LIKE :coverage ORDER BY uid ASC")
    fun findLines(coverage: String): List<LineEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(autoCompletionEntity: AutoCompletionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(autoCompletionLinesCrossRefEntity: AutoCompletionLinesCrossRefEntity)

    /**
     * The transaction lets Room read the autocompletion rows and the related rows it loads for
     * AutoCompletionWithLines in one consistent step.
     */
    @Transaction
    @Query("SELECT * FROM auto_completion_history WHERE coverage LIKE :coverage ORDER BY navitia_auto_completion_id")
    fun findAutoCompletions(coverage: String): List<AutoCompletionWithLines>

    @Query("DELETE FROM auto_completion_history WHERE coverage LIKE :coverage AND navitia_auto_completion_id LIKE :navitiaId")
    fun deleteAutoCompletionById(coverage: String, navitiaId: String)

    /**
     * Both coverage and id must match, so an entry with the same id under another coverage is
     * kept.
     */
    @Query("DELETE FROM auto_completion_line_history WHERE coverage LIKE :coverage AND navitia_auto_completion_id LIKE :navitiaId")
    fun deleteAutoCompletionLine(coverage: String, navitiaId: String)
}
