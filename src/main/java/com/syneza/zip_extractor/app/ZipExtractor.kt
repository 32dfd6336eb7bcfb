/*
 * Application entry point that, on creation, starts Koin with an inline module plus appModule,
 * forces the light theme, and makes NetworkState.networkAvailable reflect whether an
 * internet-capable network exists.
 */
package com.syneza.zip_extractor.app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatDelegate
import app.files.NetworkState
import app.files.NetworkStateCallback
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import app.inject.appModule

class ZipExtractor : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ZipExtractor)
            // The inline module registers datastore.settingsDataStore as a Koin single, so every
            // injection of its type gets the same instance.
            modules(module {
                single {
                    datastore.settingsDataStore
                }
            })
            modules(appModule)
        }
        // MODE_NIGHT_NO applies the light theme whatever the system dark-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Watch internet availability and publish the current state
        NetworkState.connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = NetworkStateCallback()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The request filters on NET_CAPABILITY_INTERNET, so the callback hears only about
        // networks with that capability.
        NetworkState.connectivityManager.registerNetworkCallback(request, callback)
        val activeNetwork = NetworkState.connectivityManager.activeNetwork
        val networkCapabilities = NetworkState.connectivityManager.getNetworkCapabilities(activeNetwork)
        // The state is set here directly, so it has a value before any callback fires; with no
        // active network the capabilities are null and the value is false.
        NetworkState.networkAvailable.setValue(
            networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        )
    }

}
