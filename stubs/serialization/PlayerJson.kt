// Stand-in for the Bitmovin player SDK's JSON format of its Web UI events.
package serialization

import kotlinx.serialization.json.Json

val playerJson = Json { encodeDefaults = true }
