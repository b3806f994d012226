/*
 * Each invocation sends a PlayTrailer action for the captured show, marked as playing, through the
 * captured onAction.
 */
package show.detail

import app.ui.button.MultiStepLambda
import app1001.common.domain.model.Action
import app1001.common.domain.model.Show

internal class PlayTrailerAction(
    val `$onAction`: MultiStepLambda,
    val `$show`: Show
) : () -> Unit {
    public override fun invoke() {
        val trailer = Action.PlayTrailer(content = `$show`, isPlaying = true)
        `$onAction`.invoke(trailer)
    }
}
