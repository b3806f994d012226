/*
 * Draws a tab's title in white, bold while the tab is selected, as a composable invoked with a
 * composer.
 */
package lambdas

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import tabdata.TabItem

/** A tab's label (PagerItemContent kind 0): its title, bold while selected. */
class TabContentLambda(private val item: TabItem, private val selected: Boolean, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The changed flags passed in are dropped; callComposable runs the body with 0.
     */
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        Text(item.title, color = Color.White, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}
