/* Stand-in for the player SDK's buffer settings processing service, which DefaultPlayer disposes. */
package buffer.settings

class BufferSettingsProcessor : f8.a_2 {
    override fun dispose() {}
}
