/*
 * What the video analytics report about the current view: the delivery type of the playing source
 * and the chosen subtitle language (app.player4.PlayerEventListener fills them from player events).
 */
package analytics

class CastStats {
    var deliveryType: String? = null
    var subtitleLanguage: String? = null
}
