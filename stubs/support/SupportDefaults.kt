/* Stand-in for the player SDK's support binding (package support), as app/player/di/AppComponent.java reads it. */
package support

object SupportDefaults : di.Provider2 {
    override fun get(): Any? = drm.DrmSessionManagerCache()
}
