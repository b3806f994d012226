package mobile.app

import android.provider.Settings
import java.util.Random
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part: every Android device has an ANDROID_ID before any app starts, while
 * Robolectric's settings start empty. It is set here, a random 64-bit hex value as on a device.
 */
class DeviceHost : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, java.lang.Long.toHexString(Random().nextLong()))
    }
}
