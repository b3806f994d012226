/*
 * Maps each detail-screen Action to the callback or view-model call it should trigger. It
 * implements a plain function from Action to Unit, so it can be handed to anything expecting an
 * action handler. Login and WatchForFree both go to onLogin and differ only in the flag passed.
 * Download, season-and-episode, coming-soon and trailer actions are ignored.
 */
package contentdetails

import android.content.Context
import app1001.common.domain.model.Action
import app1001.common.domain.model.Media
import app1001.common.domain.model.Program
import app1001.common.domain.model.createMedia
import app1001.common.domain.model.isp.ContentProviderMetadata
import programdetail.ProgramDetailViewModel
import shared.shareAsset
import sharing.ShareType

internal class ProgramActionHandler(
    private val onLogin: (Boolean) -> Unit,
    private val playbackHandler: (Media) -> Unit,
    private val onSubscribe: () -> Unit,
    private val context: Context,
    private val onExternalPlay: (ContentProviderMetadata) -> Unit,
    private val onRestricted: () -> Unit,
    private val viewModel: ProgramDetailViewModel
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        when (action) {
            Action.Login -> onLogin(false)
            is Action.Play -> playbackHandler((action.asset as Program).createMedia())
            Action.Subscribe -> onSubscribe()
            is Action.Download -> return
            is Action.Favorite -> {
                // A null asset makes this a no-op; otherwise the favorite state is flipped, so a
                // favorited asset is set to false.
                action.asset?.also {
                    val newFavoriteState = !it.isFavorite()
                    viewModel.setFavorite(it, newFavoriteState)
                }
            }
            is Action.Share<*> -> action.asset.shareAsset(context, ShareType.SERIES)
            is Action.ExternalContentPlay -> onExternalPlay(action.type)
            Action.WatchForFree -> onLogin(true)
            Action.RestrictedContentPlay -> onRestricted()
            is Action.SeasonAndEpisode -> return
            Action.ComingSoon -> return
            is Action.PlayTrailer -> return
        }
    }

}
