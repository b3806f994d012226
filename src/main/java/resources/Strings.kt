package resources

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

/** stringResource and its formatting form, for compiled code that passes the composer itself. */
@OptIn(InternalComposeApi::class)
object Strings {
    @JvmStatic
    fun string(id: Int, composer: Composer, changed: Int): String = G4.c_2.c(id, composer, changed)

    @JvmStatic
    fun formatted(id: Int, args: Array<Any?>, composer: Composer): String {
        G4.c_2.c(id, composer, 0)
        return composer.consume(LocalContext).resources.getString(id, *args)
    }
}
