/*
 * Shows a centred column with an optional title, the message and a retry button, for callers that
 * hold a Composer instead of a composable scope. show wraps Content in a composable lambda and
 * calls it with the given composer, so the column joins the caller's composition.
 */
package errors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R

/** An error message with a retry button, for compiled code that passes the composer itself. */
object ErrorView {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(message: String, title: String?, onRetry: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // At run time a composable lambda takes the composer and a flags Int. Passing 0 claims
        // nothing about the arguments, so they are compared as usual.
        val content: @Composable () -> Unit = { Content(message, title, onRetry) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Content(message: String, title: String?, onRetry: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null title leaves only the message and the button, so no blank line takes space.
            if (title != null) Text(title)
            Text(message)
            // The label comes from resources, and a tap calls only onRetry.
            Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}
