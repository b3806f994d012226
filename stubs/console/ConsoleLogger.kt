/*
 * Stand-in for the Amplitude SDK's console logger: writes to Android's log under "Amplitude".
 */
package console

import android.util.Log
import app.logging.LogLevel
import app.logging.Logger

class ConsoleLogger : Logger {
    override fun debug(message: String) { Log.d("Amplitude", message) }
    override fun info(message: String) { Log.i("Amplitude", message) }
    override fun warn(message: String) { Log.w("Amplitude", message) }
    override fun error(message: String) { Log.e("Amplitude", message) }
    override fun getLevel(): LogLevel = LogLevel.DEBUG
}
