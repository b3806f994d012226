package app.settings

import app1001.common.domain.model.cms.LocaleData
import kotlinx.coroutines.flow.MutableStateFlow

/** The audio locale settings: the locale chosen, those offered, and whether downloads wait for Wi-Fi (SubtitleSelector.selectAudioLocale). */
data class AudioSettings(
    val locale: LocaleData = LocaleData("", ""),
    val locales: List<LocaleData> = emptyList(),
    val downloadOnlyOnWifi: Boolean = false,
)

class AudioHolder {
    val flow = MutableStateFlow(AudioSettings())
}
