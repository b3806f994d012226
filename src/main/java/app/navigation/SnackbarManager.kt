/*
 * Messages for the scaffold's snackbar host: MainNavigator collects events and shows each in turn.
 * Producers emit into events; the buffer keeps messages sent while one is showing.
 */
package app.navigation

import kotlinx.coroutines.flow.MutableSharedFlow

class SnackbarManager {
    val events = MutableSharedFlow<String>(extraBufferCapacity = 16)
}
