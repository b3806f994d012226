/*
 * Shared click listener whose kind, chosen at construction, decides which action runs on the
 * stored target when a view is clicked. Kinds 0, 2 and 3 forward the clicked view to a static
 * helper together with the target. Kinds 1, 4 and any other value act on the target without the
 * view. The target must be of the type its kind expects, or the cast throws at click time.
 */
package listeners

import dialogs.AppDialog
import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.facebook.login.DeviceAuthDialog

/** Click listener whose action on [target] is selected by [kind]. */
class ClickDispatcher(val target: kotlin.Any?, val kind: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                DefaultInAppMessageViewWrapper.e(this.target as DefaultInAppMessageViewWrapper, view)
            }
            1 -> {
                (this.target as AppDialog).cancel()
            }
            2 -> {
                DefaultInAppMessageModalViewFactory.a(this.target as DefaultInAppMessageModalViewFactory, view)
            }
            3 -> {
                InAppMessageModalView.d(this.target as InAppMessageModalView, view)
            }
            4 -> {
                (this.target as DeviceAuthDialog).i()
            }
            else -> {
                (this.target as androidx.mediarouter.app.c_2).dismiss()
            }
        }
    }

}
