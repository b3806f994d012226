/*
 * A shared zero-argument function that does nothing and returns Unit.
 */
package app.managesubscription

internal object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
