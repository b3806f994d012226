/*
 * Holds a ThumbnailFactory so it can be passed around as one object.
 */
package app.thumbnail

import playlist.ThumbnailFactory

class ThumbnailFactoryHolder(val thumbnailFactory: ThumbnailFactory)
