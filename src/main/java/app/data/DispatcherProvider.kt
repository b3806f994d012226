package app.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that blocking work runs on. */
class DispatcherProvider(val io: CoroutineDispatcher = Dispatchers.IO)
