/*
 * Builds the Room database file named LocalDatabase.NAME and takes the asset DAO from it. The two
 * factory objects forward to the companion so the graph can call them as static methods. Every
 * call to provideLocalDatabase builds a new database instance, so holding a single instance is
 * left to the caller.
 */
package app1001.common.data.local.di

import android.content.Context
import androidx.room.Room
import app1001.common.data.local.LocalDatabase
import app1001.common.data.local.dao.LocalAssetDao

/** The local module's providers; the DI graph reaches them through the factories below. */
abstract class LocalModule {
    companion object {
        fun provideLocalDatabase(context: Context): LocalDatabase =
            Room.databaseBuilder(context, LocalDatabase::class.java, LocalDatabase.NAME).build()

        fun provideLocalAssetDao(database: LocalDatabase): LocalAssetDao = database.localAssetDao()
    }
}

/** app/di/FactoryProvider.kt (index 23). */
object LocalModule_Companion_ProvideLocalDatabaseFactory {
    @JvmStatic
    fun provideLocalDatabase(context: Context): LocalDatabase = LocalModule.provideLocalDatabase(context)
}

/** app/di/AppComponent.kt createLocalDataSource. */
object LocalModule_Companion_ProvideLocalAssetDaoFactory {
    @JvmStatic
    fun provideLocalAssetDao(database: LocalDatabase): LocalAssetDao = LocalModule.provideLocalAssetDao(database)
}
