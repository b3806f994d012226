/*
 * Stand-in for the Amplitude session replay SDK's check of the views that are masked at every
 * mask level: password fields.
 */
package masking

import android.text.InputType
import android.view.View
import android.widget.TextView

object TypeChecker {
    fun isMaskCandidate(view: View): Boolean =
        view is TextView && (view.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
}
