/* Stand-in for the player analytics' DTO types (device class, HTTP request type) and its DTO element serializer. */
package dtos

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

enum class DeviceClass

enum class HttpRequestType

object DtoElementSerializer : KSerializer<JsonElement> by JsonElement.serializer()
