// Stand-in for the Bitmovin player SDK's result type of a DASH thumbnail lookup.
package result

typealias Outcome = dashthumbnail.ThumbnailOutcome
