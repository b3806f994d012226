package app1001.common.data.local.datasource

import android.content.Context

/** Binding 36: the local analytics data source, over the app's context. */
class LocalAnalyticsDataSourceHelperImpl(val context: Context)
