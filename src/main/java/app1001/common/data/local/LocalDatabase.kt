package app1001.common.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app1001.common.data.local.dao.LocalAssetDao
import app1001.common.data.local.entity.LocalAssetEntity

/**
 * The app's Room database: one table of assets that the user marked as favourite or has watched.
 * Built by LocalModule_Companion_ProvideLocalDatabaseFactory (app/di/FactoryProvider.kt, index 23).
 */
@Database(entities = [LocalAssetEntity::class], version = 1, exportSchema = false)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun localAssetDao(): LocalAssetDao

    companion object {
        const val NAME = "local_database"
    }
}
