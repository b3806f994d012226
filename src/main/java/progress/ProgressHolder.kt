package progress

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/** A progress (0 to 1) that EventCollector kind 7 updates with each emitted number. */
class ProgressHolder {
    val progress = Progress()

    class Progress {
        var value by mutableFloatStateOf(0f)
            private set

        fun update(value: Float) {
            this.value = value
        }
    }
}
