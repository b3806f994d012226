package app.connectivity

import app.network.NetworkState

/** No network (app.network.model's ConnectionFailure, under the package the player's catalog listener names). */
val ConnectionFailure: NetworkState get() = app.network.model.ConnectionFailure
