/*
 * One thumbnail image of a thumbnail track; ThumbnailSuccess carries it.
 */
package media.thumbnail

class Thumbnail
