/* Stand-in for the player SDK's version holder, whose field LazyConstants looks up by reflection. */
package version

class VersionHolder
