package analytics

/** An asset's kind as analytics reports it (ComposeUtils.contentTypeOf; callers send its name). */
enum class ContentType { Cast, Program, Live, Movie, Show, Trailer }
