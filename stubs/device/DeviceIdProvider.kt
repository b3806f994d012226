/* Stand-in for the player SDK's device id provider: the context it reads the device id through. */
package device

class DeviceIdProvider(val context: android.content.Context)
