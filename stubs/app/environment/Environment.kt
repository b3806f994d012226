// Stand-in for the Bitmovin player SDK's build environment name (logged when a player view is made).
package app.environment

object Environment {
    const val name: String = "release"
}
