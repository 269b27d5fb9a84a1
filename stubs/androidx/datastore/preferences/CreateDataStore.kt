/*
 * Stand-in for DataStore's Context.createDataStore (an API of datastore-preferences 1.0.0-alpha only, removed before
 * 1.0.0, the first version served): hands on to the served PreferenceDataStoreFactory, with the file the alpha used.
 */
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

/**
 * A preferences DataStore kept in the app's files as datastore/[name].preferences_pb.
 */
fun Context.createDataStore(name: String): DataStore<Preferences> =
    PreferenceDataStoreFactory.create(produceFile = { applicationContext.preferencesDataStoreFile(name) })
