/*
 * Builds one of two objects on each get call, chosen by type: 0 builds a PlayerComponent and any
 * other value builds an ImaAdLoaderProvider. The same four providers and instanceFactory are
 * reused by position, with a different meaning in each branch, so the wiring must match the type.
 */
package app.player

import ads.ima.DefaultImaAdLoaderProvider
import ads.ima.ImaDependencyCreator
import android.content.Context
import ads.playback.AdConfig
import app.collect.ExoPlayerErrorTranslator
import app.collect.SourceProvider
import app.di.Provider2
import app.di.ProviderWrapper
import app.emitter.EventEmitter2
import app.store.SourceRegistry
import com.bitmovin.player.api.PlayerConfig

class PlayerComponentProvider(
  val instanceFactory: ProviderWrapper,
  val firstProvider: Provider2,
  val secondProvider: Provider2,
  val thirdProvider: Provider2,
  val fourthProvider: Provider2,
  val type: Int,
) : Provider2 {

  override fun get(): Any =
    when (type) {
      0 -> {
        // For type 0, instanceFactory must hold a PlayerConfig; in the other branch it must hold a
        // Context, or the cast fails.
        val playerConfig = instanceFactory.instance as PlayerConfig
        val playerStore = firstProvider.get() as SourceRegistry
        val exoPlayerErrorTranslator = secondProvider.get() as ExoPlayerErrorTranslator
        val sourceProvider = thirdProvider.get() as SourceProvider
        val exceptionHandler = fourthProvider.get() as SourceListener
        PlayerComponent(playerConfig, playerStore, exoPlayerErrorTranslator, sourceProvider, exceptionHandler)
      }
      else -> {
        val context = instanceFactory.instance as Context
        val eventEmitter = firstProvider.get() as EventEmitter2
        val adConfig = secondProvider.get() as AdConfig
        val dependencyCreator = thirdProvider.get() as ImaDependencyCreator
        // Here fourthProvider must itself be a ProviderWrapper; its stored instance is read
        // directly instead of calling get.
        val playerConfig = (fourthProvider as ProviderWrapper).instance as PlayerConfig
        DefaultImaAdLoaderProvider(context, eventEmitter, adConfig, dependencyCreator, playerConfig)
      }
    }
}
