/* Stand-in for the Bitmovin player SDK's dependency creation (package app.dependency), as the player graphs call it. */
package app.dependency

/** The shared binding of app/player/di/AppComponent.java; the preload service takes it as its render event listener. */
class DependencyCreator : listener.RenderEventListener()
