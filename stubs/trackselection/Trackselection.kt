/* Stand-in for the Bitmovin player SDK's track selection parameters (package trackselection), as the player graphs call it. */
package trackselection

class SelectionParametersBuilder(val base: SelectionParameters) {
    var enabled: Boolean = base.enabled
}
class SelectionParameters(val enabled: Boolean = true) {
    constructor(builder: SelectionParametersBuilder) : this(builder.enabled)

    companion object {
        @JvmField val DEFAULT = SelectionParameters()
    }
}
