package contentdetails

import app1001.common.domain.model.MediaAsset

/** The asset's favourite flag, called as a function by the program's action handler. */
internal fun MediaAsset.isFavorite(): Boolean = isFavorite
