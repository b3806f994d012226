/* Stand-in for the Bitmovin player SDK's dependency creation (package app.dependency), as the player graphs call it. */
package app.dependency

class DependencyCreator
