/*
 * androidx.webkit's registry of WebView features, under the names and members that
 * ComposeUtils.isFeatureSupported reads: every feature with its public name and whether the
 * framework or the installed WebView supports it. Reading FeatureRegistry.initialFeature loads
 * androidx.webkit's feature list, which registers them all.
 */
package webkit

import androidx.webkit.internal.WebViewFeatureInternal

typealias ConditionallySupportedFeature = androidx.webkit.internal.ConditionallySupportedFeature

class ApiFeature(private val feature: androidx.webkit.internal.ApiFeature) : ConditionallySupportedFeature by feature {
    val publicName: String get() = feature.publicFeatureName

    fun isSupportedByFramework(): Boolean = feature.isSupportedByFramework

    fun isSupportedByWebView(): Boolean = feature.isSupportedByWebView

    companion object {
        val values: Set<ConditionallySupportedFeature> by lazy {
            androidx.webkit.internal.ApiFeature.values().mapTo(LinkedHashSet(), ::ApiFeature)
        }
    }
}

object FeatureRegistry {
    @JvmField
    val initialFeature: ConditionallySupportedFeature = WebViewFeatureInternal.VISUAL_STATE_CALLBACK
}
