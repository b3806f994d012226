package countries

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.countries.CountryItem

/**
 * The country picker's two functions, merged by kind. Kind 0 is the search field's onValueChange:
 * it keeps the query and shows the countries whose name, code or dialling code holds it. Kind 1 is
 * the list's content: a row per shown country, the checked one marked; a click checks that
 * country's position in the whole list, which the confirm button reads.
 */
class CountrySelectionLambda private constructor(
    private val countries: List<*>,
    private val query: MutableState<*>?,
    private val shown: MutableState<*>,
    private val checked: MutableState<*>?,
    private val kind: Int,
) : (Any?) -> Unit {

    constructor(countries: List<*>, searchQuery: MutableState<*>, selected: MutableState<*>) :
        this(countries, searchQuery, selected, null, 0)

    constructor(selected: MutableState<*>, countries: List<*>, checked: MutableState<*>) :
        this(countries, null, selected, checked, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val text = argument as String
                (query as MutableState<String>).value = text
                (shown as MutableState<List<*>>).value = countries.filter { item ->
                    val country = item as CountryItem
                    listOf(country.name, country.code, country.dialCode).any { it.contains(text.trim(), ignoreCase = true) }
                }
            }
            else -> {
                val scope = argument as LazyListScope
                val checkedIndex = checked as MutableState<Int>
                scope.items(shown.value as List<CountryItem>, key = { it.code }) { country ->
                    val index = countries.indexOf(country)
                    Row(
                        Modifier.fillMaxWidth().clickable { checkedIndex.value = index }.padding(8.dp).testTag("country_" + country.code),
                    ) {
                        RadioButton(selected = checkedIndex.value == index, onClick = { checkedIndex.value = index })
                        Text(country.name + " " + country.dialCode, Modifier.padding(start = 8.dp))
                    }
                }
            }
        }
    }
}
