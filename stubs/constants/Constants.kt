/* Stand-in for the player SDK's shared constants (package constants), as app/player/di/AppComponent2.java wraps them. */
package constants

/** The graphs' shared constants binding (AppComponent2's timeout): a provider of nothing the app reads. */
object SharedConstants {
    @JvmField val INSTANCE: sc.e_2<Any?> = sc.b_2.a(null)
}
