package app1001.common.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app1001.common.data.local.entity.LocalAssetEntity
import kotlinx.coroutines.flow.Flow

/**
 * Lists come back in the order they were last written (rowid). Writes block (LocalDataSourceImpl
 * runs them on the IO dispatcher): Room 2.6.1's processor cannot read the Kotlin 2.2 metadata of the
 * standard library's Continuation, which a suspend DAO function would make it read.
 */
@Dao
interface LocalAssetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(assets: List<LocalAssetEntity>)

    @Query("SELECT * FROM local_assets WHERE isFavorite = 1 AND signedIn = :signedIn ORDER BY rowid")
    fun observeFavorites(signedIn: Boolean): Flow<List<LocalAssetEntity>>

    /** Watched: flagged as watched, or played in part. */
    @Query("SELECT * FROM local_assets WHERE (watched = 1 OR watchedPosition > 0) AND signedIn = :signedIn ORDER BY rowid")
    fun observeWatched(signedIn: Boolean): Flow<List<LocalAssetEntity>>

    /** The signed-in user's rows; the signed-out user's stay. */
    @Query("DELETE FROM local_assets WHERE signedIn = 1")
    fun deleteUserData()
}
