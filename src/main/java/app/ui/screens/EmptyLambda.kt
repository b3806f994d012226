/*
 * Supplies initial values: id 0 yields Unit, any other id a fresh false mutable state on each
 * call.
 */
package app.ui.screens

import androidx.compose.runtime.mutableStateOf

class EmptyLambda(private val id: Int) : () -> Any {
    companion object {
        val UNIT_PROVIDER = EmptyLambda(0)
        val FALSE_PROVIDER = EmptyLambda(1)
    }

    override fun invoke(): Any {
        return when(id) {
            0 -> {}
            else -> mutableStateOf(false)
        }
    }
}
