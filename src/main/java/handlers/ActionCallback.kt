package handlers

/**
 * Refresh callbacks merged by kind: kind 2 asks the panel's dispatcher to refresh, kind 14 the
 * options screen's actions.
 */
class ActionCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (target as (Any?) -> Any?).invoke(panel.PanelAction.Refresh)
            14 -> (target as choices.OptionsActions).refresh()
        }
    }
}
