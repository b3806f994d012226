package programs

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/**
 * ChannelProgramList's effect keyed on its programs. It holds only the list's state, which was
 * remembered with the programs the list entered the composition with, so it has nothing new to
 * write: a channel's or date's new programs enter as a new list (GuideContent keys the list on
 * them).
 */
class ProgramsSyncEffect(
    private val programsState: MutableState<*>,
    private val completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
