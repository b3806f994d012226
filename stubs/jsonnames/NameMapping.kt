/* Stand-in for kotlinx-serialization-json's alternative-names helpers (renamed package): names go into the map given. */
package jsonnames

import jsonconfig.JsonHolder
import serialdesc.SerialDescriptor

object NameMapping {
    fun checkDescriptor(descriptor: SerialDescriptor, json: JsonHolder) {}

    fun putName(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        map[name] = index
    }
}
