package app.assets.repository

import kotlinx.coroutines.flow.MutableStateFlow

/** The content repository the detail view models read the recommendations title from. */
class ContentRepository {
    /** The current recommendations title; empty until one is set. */
    val updates = MutableStateFlow("")
}
