package components

/** A click that runs the callback it was built with (kind 17: the ads overlay's mute toggle). */
class ClickLambda(private val callback: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
