package adactions

import player.AdActions

/** The ads overlay's skip click (kind 24): asks the ad player to skip the ad, when there is one. */
class ActionLambda(private val actions: AdActions?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        actions?.skipAd()
    }
}
