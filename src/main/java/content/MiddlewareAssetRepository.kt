package content

import config.ConfigProvider
import middleware.MiddlewareDataSource

/** The middleware data source with the preferences, as AppComponent's remote API. */
class MiddlewareAssetRepository(val middlewareDataSource: MiddlewareDataSource, val preferences: ConfigProvider)
