package app1001.common.data.local.datasource

import android.content.Context

/** FactoryProvider's construction of the local sign-in data (binding 22): it keeps its own preferences file. */
@Suppress("UNUSED_PARAMETER")
fun LocalUserAuthDataSourceImpl(context: Context, preferences: config.ConfigProvider): LocalUserAuthDataSourceImpl =
    LocalUserAuthDataSourceImpl(context)
