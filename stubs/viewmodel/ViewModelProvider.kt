/*
 * Stand-in for the player SDK's playlist-component factory under the name app/player/di/AppComponent.java gives it
 * (viewmodel.ViewModelProvider): create builds the playlist component, app/player/di/AppComponent2 (PlayerComponent2,
 * this root's own copy, stands twice), over the holder's values.
 */
package viewmodel

import app.player.di.AppComponent
import app.player.di.AppComponent2
import app.player.di.AppModule
import app.player.di.ComponentFactory
import app.player.di.GameProvider
import holder.ContextHolder
import source.ContextSource

class ViewModelProvider(@JvmField val component: AppComponent, @JvmField val kind: Int) : ComponentFactory {
    override fun create(configProvider: ContextHolder): GameProvider = AppComponent2(AppModule(component), configProvider, ContextSource())
}
