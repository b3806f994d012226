/* Stand-in for the player SDK's utility binding (package utils), as app/player/di/AppComponent.java reads it: the clock poller's dependencies. */
package utils

object UtilityDefaults : di.Provider2 {
    override fun get(): Any? = polling.PollerDependencies()
}
