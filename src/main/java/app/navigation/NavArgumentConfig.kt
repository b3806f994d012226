/*
 * Sets a Navigation argument's type and default. Kind 0 (StringArgument) makes it a string that
 * defaults to empty, and any other kind (BooleanArgument) makes it a boolean that defaults to
 * false, so a route without the argument still reads a value.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder

class NavArgumentConfig (val kind: Int) : (NavArgumentBuilder) -> Unit {

    override fun invoke(
        builder: NavArgumentBuilder
    ) {
        when (this.kind) {
            0 -> {
                builder.type = androidx.navigation.NavType.StringType
                builder.defaultValue = ""
            }
            else -> {
                builder.type = androidx.navigation.NavType.BoolType
                builder.defaultValue = java.lang.Boolean.valueOf(false)
            }

        }
    }

    companion object {
        val StringArgument = NavArgumentConfig(0)
        val BooleanArgument = NavArgumentConfig(1)
    }
}
