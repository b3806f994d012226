/*
 * What builds thumbnails for a source; ThumbnailFactoryHolder only carries it.
 */
package playlist

interface ThumbnailFactory
