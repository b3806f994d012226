/*
 * Stand-in for the Bitmovin player SDK's ad configuration (com.bitmovin.player.api.advertising), under
 * the shrunk name the serializers use: a() is the duration that replaces the ad's content duration.
 */
package z7

interface d_2 {
    fun a(): Double?
}
