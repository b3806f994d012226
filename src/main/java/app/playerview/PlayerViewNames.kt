/*
 * The Web UI config under the name that the SDK's player view (app/playback2/PlayerView.kt) uses.
 */
package app.playerview

typealias WebUiConfig = WebUi
