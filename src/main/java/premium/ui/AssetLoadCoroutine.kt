/*
 * Suspends while collecting the flow built from AssetSourceFlow and wrapped by e0_2.m and e0_2.l
 * into an AdTagCollector holding the asset and both callbacks.
 */
package premium.ui

import W.X_2
import Wf.Z_2
import Wf.e0_2
import app1001.common.domain.model.MediaAsset
import app.playback.ads.AdTagCollector

internal suspend fun AssetLoadCoroutine(
    source: Z_2<*>,
    asset: MediaAsset,
    onSuccess: X_2<*>,
    onFailure: X_2<*>,
) {
    e0_2.l(e0_2.m(AssetSourceFlow(source, 0)), 1000L).collect(
        AdTagCollector(
            asset,
            1,
            onSuccess,
            onFailure,
        ),
    )
}
