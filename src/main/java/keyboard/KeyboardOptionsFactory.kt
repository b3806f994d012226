/*
 * Maps a keyboard type number to KeyboardOptions by its position in a fixed list.
 */
package keyboard

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

/** KeyboardOptions for a keyboard type given by its number. */
object KeyboardOptionsFactory {
    private val types = listOf(
        KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
        KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
    )

    /**
     * The number indexes the list directly, for example 3 gives Number; a number outside 0..9
     * makes the lookup throw.
     */
    @JvmStatic
    fun forType(type: Int): KeyboardOptions = KeyboardOptions(keyboardType = types[type])
}
