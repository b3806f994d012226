package app.data

import android.content.Context
import app.middleware.MiddlewareDataSource

/** Binding 30: the session's own middleware data source, with the app's context. */
class SessionRepository(val context: Context, val middlewareDataSource: MiddlewareDataSource)
