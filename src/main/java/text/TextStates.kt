package text

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/** Screen text holders that EventCollector kinds 3 to 5 copy each emitted string into. */
class TextState(initial: String = "") {
    var text by androidx.compose.runtime.mutableStateOf(initial)
}

class InputState(initial: String = "") {
    var text by androidx.compose.runtime.mutableStateOf(initial)
}

class QueryState(initial: String = "") {
    var query by androidx.compose.runtime.mutableStateOf(initial)
}
