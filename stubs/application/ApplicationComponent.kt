/* Stand-in for the player SDK's application component (package application), which app/player/di/AppComponent.java is built from. */
package application

class ApplicationComponent
