package app.data

/** The subscription API, over the remote API AppComponent builds; [kind] picks the merged class's body. */
@Suppress("UNUSED_PARAMETER")
fun ContentTokenProvider(remoteApi: content.MiddlewareAssetRepository, kind: Int): ContentTokenProvider = ContentTokenProvider()
