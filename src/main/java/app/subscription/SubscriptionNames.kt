package app.subscription

import app.data.StreamUrlLoader
import kotlinx.coroutines.flow.flow

/** The family-safe-mode lookup, asked once as the view model starts. */
internal fun StreamUrlLoader.assetCall() = flow { emit(isFamilySafeModeEnabled()) }
