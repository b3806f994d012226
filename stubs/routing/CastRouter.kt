// Stand-in for the Bitmovin player SDK's cast router.
package routing

interface CastRouter

open class DefaultCastRouter : CastRouter {
    open fun dispose() {}
}
