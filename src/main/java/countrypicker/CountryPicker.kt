package countrypicker

import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.countries.CountryItem

/** The phone sign-in form's country list (app1001/ui/channel/PhoneLoginForm.kt) and its field colour. */
object CountryPicker {
    /** The phone field's background: tinted red on an error, dimmed when disabled, lighter while focused. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun indicatorColor(hasError: Boolean, isEnabled: Boolean, isFocused: Boolean, background: Color, composer: Composer): Color = when {
        hasError -> Color(0xFF4A2A2E)
        !isEnabled -> background.copy(alpha = 0.5f)
        isFocused -> Color(0xFF34343F)
        else -> background
    }

    /**
     * The countries with their dial codes, under the form while open; a choice goes to onSelect
     * (index, country) and closes the list, as does a tap outside it. The chosen one is marked.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun dropdown(
        expanded: Boolean, modifier: Modifier, countries: List<*>, onSelect: Function2<*, *, *>, onOpenChange: (Any?) -> Any?,
        selectedIndex: Int, composer: Composer, changed: Int,
    ) {
        val select = onSelect as (Any?, Any?) -> Any?
        val content: @Composable () -> Unit = {
            DropdownMenu(expanded, { onOpenChange(false) }, modifier.testTag("phone_number_country_list")) {
                countries.forEachIndexed { index, country ->
                    val item = country as CountryItem
                    DropdownMenuItem(
                        {
                            select(index, item)
                            onOpenChange(false)
                        },
                        if (index == selectedIndex) Modifier.background(Color(0xFF3A3A48)) else Modifier,
                    ) {
                        Text("${item.name} ${item.dialCode}")
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
