package app.network.model

import app.network.NetworkState
import app.network.NoNetwork

/** The connectivity status when no network is available. */
val ConnectionFailure: NetworkState = NoNetwork
