package l6

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

/** A corrupt store file is replaced by the store's default value. */
fun <T> c_2(default: T): ReplaceFileCorruptionHandler<T> = ReplaceFileCorruptionHandler { default }
