/*
 * Adapts one callback function to three listener interfaces: Braze user results, Brightcove player
 * events and link clicks. Both type branches in processEvent invoke the callback the same way.
 */
package app.events

import android.view.View
import app.link.OnLinkClickListener
import com.braze.BrazeUser
import com.braze.events.IValueCallback
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener

class EventCallbackAdapter(
  val type: Int,
  val callback: (Any?) -> Unit,
) : IValueCallback<BrazeUser>, EventListener, OnLinkClickListener {

  override fun onSuccess(result: BrazeUser) {
    // The user is passed together with the callback to InAppMessageUserJavascriptInterface.a
    // instead of to the callback directly.
    InAppMessageUserJavascriptInterface.a(callback, result)
  }

  override fun processEvent(event: Event) {
    when (type) {
      1 -> {
        callback.invoke(event)
      }
      else -> {
        callback.invoke(event)
      }
    }
  }

  override fun onLinkClicked(view: View, link: String) {
    // Only the link text is forwarded; the view is dropped.
    callback.invoke(link)
  }
}
