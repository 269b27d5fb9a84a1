/*
 * Keeps app settings in one Preferences DataStore file: a parking switch flag, app-rating counters
 * and an e-wallet migration amount stored per customer. Each read is a Flow built on
 * dataStore.data. It logs an IOException and rethrows any other error, then maps a missing key to
 * a default or to null. Writes go through dataStore.edit. The migration key name is the constant
 * followed by the current customer's login, so it depends on whichever customer the repository
 * returns at that moment; a null login is added as the text "null".
 */
package group.flowbird.mpp.data

import android.app.Application
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import group.flowbird.mpp.account.AccountRepository
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class SharedPreferences(context: Application) {
    companion object {
        const val E_WALLET_MIGRATION_KEY = "e_wallet_migration_key"
        private const val DATA_STORE_NAME = "user_preferences"

        // DataStore allows a single active instance per file in a process, so every
        // SharedPreferences object shares this one.
        @Volatile
        private var sharedDataStore: DataStore<Preferences>? = null

        /**
         * Double-checked locking: the volatile field is read once without the lock and again
         * inside it, so two threads racing here still create only one DataStore. Only the first
         * caller's context supplies the file.
         */
        private fun dataStoreFor(context: Application): DataStore<Preferences> =
            sharedDataStore ?: synchronized(this) {
                sharedDataStore ?: PreferenceDataStoreFactory.create(
                    produceFile = { context.preferencesDataStoreFile(DATA_STORE_NAME) }
                ).also { sharedDataStore = it }
            }
    }

    private val dataStore: DataStore<Preferences> = dataStoreFor(context)

    /**
     * Emits false until the switch has been written. After an IOException the flow completes
     * without emitting anything more.
     */
    val pmrParkingSwitchEnabled: Flow<Boolean> = dataStore.data
        .catch { onException(it) }
        .map { preferences ->
            preferences[PreferenceKeys.pmrParkingSwitchEnabledKey] ?: false
        }

    /**
     * Missing values default to a count of 0 and a timestamp of 0L.
     */
    val appRaterFlow: Flow<AppRater> = dataStore.data
        .catch { onException(it) }
        .map { preferences ->
            AppRater(
                preferences[PreferenceKeys.boughtTicketsCountKey] ?: 0,
                preferences[PreferenceKeys.lastAlertShowedTimestampKey] ?: 0L
            )
        }

    suspend fun setUserEWalletMigrationAmount(
        amount: Long?,
        accountRepository: AccountRepository
    ) {
        dataStore.edit { preferences ->
            val key = longPreferencesKey(
                "$E_WALLET_MIGRATION_KEY${accountRepository.getCurrentCustomer()?.login}"
            )
            // Passing null deletes the entry, so eWalletAmountRequiresResolution then emits null
            // for this customer.
            if (amount == null) {
                preferences.remove(key)
            } else {
                preferences[longPreferencesKey(
                    "$E_WALLET_MIGRATION_KEY${accountRepository.getCurrentCustomer()?.login}"
                )] = amount
            }
        }
    }
    /**
     * Clears any Boolean left under the same name before returning. The key is rebuilt inside map
     * on every emission, so a change of customer shows up on the next data update.
     */
    suspend fun eWalletAmountRequiresResolution(accountRepository: AccountRepository): Flow<Long?> {
        removeBooleanMigrationKey(accountRepository)
        return dataStore.data
            .catch { onException(it) }
            .map { preferences ->
                val key = longPreferencesKey(
                    "$E_WALLET_MIGRATION_KEY${accountRepository.getCurrentCustomer()?.login}"
                )
                preferences[key]
            }
    }

    suspend fun updatePmrParkingSwitch(
        isEnabled: Boolean
    ) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.pmrParkingSwitchEnabledKey] = isEnabled
        }
    }

    /**
     * Only IOException is swallowed; any other Throwable propagates to the collector.
     */
    fun onException(exception: Throwable) {
        when (exception) {
            is IOException -> Log.e("SharedPreferences", "Error reading preferences", exception)
            else -> throw exception
        }
    }

    // The same key name may hold a Long value, so reading it as Boolean can fail with ClassCastException
    private suspend fun removeBooleanMigrationKey(accountRepository: AccountRepository) {
        val migrationKey = try {
            booleanPreferencesKey(
                "$E_WALLET_MIGRATION_KEY${accountRepository.getCurrentCustomer()?.login}"
            )
        } catch (e: ClassCastException) {
            null
        } ?: return
        // Reading a stored Long through a Boolean key throws ClassCastException. It is caught
        // here, so the Long is kept. firstOrNull takes one snapshot and gives null if the flow
        // ended after an IOException.
        val migrationValue = try {
            dataStore.data
                .catch { onException(it) }
                .map { preferences ->
                    preferences[migrationKey]
                }.firstOrNull()
        } catch (e: ClassCastException) {
            null
        }
        // Removes the entry whenever a Boolean was read, whether true or false.
        migrationValue?.let {
            dataStore.edit { preferences ->
                preferences.remove(migrationKey)
            }
        }
    }

    suspend fun updateAppRaterValues(appRater: AppRater) {
        dataStore.edit { preferences ->
            if (appRater.boughtTicketsCount <= 5)
                preferences[PreferenceKeys.boughtTicketsCountKey] = appRater.boughtTicketsCount
            preferences[PreferenceKeys.lastAlertShowedTimestampKey] = appRater.lastRateUsShowedTimeStamp
        }
    }

    /**
     * These strings are the names stored on disk, so renaming one makes previously saved values
     * unreadable.
     */
    private object PreferenceKeys {
        val pmrParkingSwitchEnabledKey = booleanPreferencesKey("pmr_parking_switch_enabled")
        val boughtTicketsCountKey = intPreferencesKey("bought_tickets_count")
        val lastAlertShowedTimestampKey = longPreferencesKey("last_alert_showed_timestamp")
    }
}
