package app.network

import android.net.ConnectivityManager

/** Binding 35: the connectivity service that network-dependent sources ask. */
class VideoSourceRepository(val connectivityManager: ConnectivityManager)
