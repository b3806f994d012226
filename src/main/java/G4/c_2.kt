package G4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** stringResource under its shrunk name, for compiled code that passes the composer itself. */
@OptIn(InternalComposeApi::class)
object c_2 {
    @JvmStatic
    fun c(id: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): String {
        // Read like stringResource: a configuration change recomposes the reader.
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }
}
