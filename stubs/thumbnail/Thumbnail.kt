/* Stand-in for the Bitmovin player SDK's thumbnail parts (package thumbnail), as the player graphs call it. */
package thumbnail

class ThumbnailLoader
class ThumbnailService(val sourceId: String, val sourceProvider: app.collect.SourceProvider, val parser: parser.VttParser, val handler: deficiency.DeficiencyHandler, val loader: ThumbnailLoader)

class ThumbnailSource
