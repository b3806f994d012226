package mobile.app.ui.cast

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImagePicker

/**
 * Named in the manifest, so the Cast framework builds its options here. The activity sets the
 * media options and the flag before the framework first asks for them.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .setCastMediaOptions(castMediaOptions)
            .setEnableReconnectionService(optionFlag)
            .build()

    companion object {
        var castMediaOptions: CastMediaOptions? = null
        val imagePicker = ImagePicker()
        var optionFlag = true
    }
}
