package countries

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mobile.app.R

/** The country search field's slots: its placeholder and its leading search icon. */
object CountrySlots {
    @JvmField
    val placeholder: @Composable () -> Unit = { Text(stringResource(R.string.country_search_placeholder)) }

    @JvmField
    val searchIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
}
