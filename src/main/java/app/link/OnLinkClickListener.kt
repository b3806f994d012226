package app.link

import android.view.View

/** Told of a link clicked in a view (app/events/EventCallbackAdapter). */
fun interface OnLinkClickListener {
    fun onLinkClicked(view: View, link: String)
}
