package app.subscription

import app.config.ConfigProvider
import app.data.StreamUrlLoader
import kotlinx.coroutines.flow.flow

/** The configuration as a flow, and its value before the flow emits. */
internal val ConfigProvider.flow get() = updates
internal fun ConfigProvider.initialValue() = updates.value

/** The family-safe-mode lookup, asked once as the view model starts. */
internal fun StreamUrlLoader.assetCall() = flow { emit(isFamilySafeModeEnabled()) }
