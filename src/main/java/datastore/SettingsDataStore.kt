package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.files.getDataStore2
import org.koin.core.context.GlobalContext

/** The app's settings DataStore (keys sdCardUriKey, showHiddenFile, LayoutManagerType), as Koin registers it. */
val settingsDataStore: DataStore<Preferences>
    get() = GlobalContext.get().get<Context>().getDataStore2
