/* Stand-in for the player SDK's internal player interface under the name app/player/di/AppComponent.java gives it (api.InternalPlayer extends it). */
package playerapi

interface Player2
