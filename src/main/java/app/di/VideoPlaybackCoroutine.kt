/*
 * Fetches a content token for the media's asset and, when the token is non-empty, asks the
 * activity's catalog to look up that video. The request carries the token and an optional
 * config_id, and the result is handed to a VideoPlaybackListener along with a playback config.
 * That config is filled from the view model's current config, the activity and the token. On
 * failure, any exception except CancellationException is logged, and a PlayerEvent with
 * PlaybackErrorState is sent to the view model. A successful but empty token causes neither a
 * lookup nor an error event.
 */
package app.di

import android.content.Context

import app.cast.CastDelegate
import app.error.PlaybackErrorState
import app.event.PlayerEvent
import app.playback.PlaybackConfig2

import app1001.common.domain.model.Media

import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.util.Objects

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

import mobile.app.Mobile1001Activity

import timber.log.Timber

class VideoPlaybackCoroutine(
    val activity: Mobile1001Activity,
    val media: Media,
    val castDelegate: CastDelegate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = activity.getBrightCoveAuthContentToken.execute(media.asset.id)
        result.onSuccess { accountVerificationToken ->
            if (accountVerificationToken.length > 0) {
                // The config is read once from the view model's current state, so later state
                // changes don't affect this request.
                val config = activity.viewModel.state.value.mikaConfig
                Objects.requireNonNull(activity, "Context cannot be null")
                val applicationContext: Context = activity.applicationContext
                val accountId = config.video.player.accountId
                val policyKey = config.video.player.policyKey
                val applicationId = activity.appInfo.applicationId
                val playbackConfig = PlaybackConfig2()
                playbackConfig.applicationContext = applicationContext
                playbackConfig.accountId = accountId
                playbackConfig.policyKey = policyKey
                playbackConfig.applicationId = applicationId
                playbackConfig.authToken = accountVerificationToken
                val deliveryRuleId = config.deliveryRuleId
                val builder = HttpRequestConfig.Builder()
                // Add the config_id value to the HTTPRequestConfig.
                if (deliveryRuleId.length > 0) {
                    // With an empty deliveryRuleId the request carries only the authorization
                    // token.
                    builder.addQueryParameter("config_id", deliveryRuleId)
                }
                builder.setBrightcoveAuthorizationToken(accountVerificationToken)
                val requestConfig = builder.build()
                activity.catalog
                    .get()
                    .findVideoByID(
                        media.asset.id,
                        requestConfig,
                        VideoPlaybackListener(activity, castDelegate, media, playbackConfig),
                    )
            }
        }
        val exception = result.exceptionOrNull()
        // Cancellation is excluded, so a cancelled coroutine is neither logged nor reported as a
        // playback error.
        if (exception != null && exception !is CancellationException) {
            Timber.a.d(exception)
            activity.viewModel.onEvent(PlayerEvent(PlaybackErrorState))
        }
    }
}
