package programs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Program
import app1001.ui.compose.ComposeUtils
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * ChannelProgramList's item: a program card with the program's time span, image, title and
 * description, the channel's logo and, while the program is on air, how much of it has run. A
 * click hands the program to onClick, and to the screen's program opener (LocalProgramOpener) if any.
 */
class ChannelProgramItem(private val channel: Channel?, private val onClick: (Any?) -> Unit) : (LazyItemScope, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, item: Any?, composer: Composer, changed: Int) {
        val program = item as Program
        val zone = ZoneId.systemDefault()
        val time = "${timeFormat.format(Instant.ofEpochMilli(program.startTime).atZone(zone))} - " +
            timeFormat.format(Instant.ofEpochMilli(program.endTime).atZone(zone))
        val now = System.currentTimeMillis()
        val progress = if (now >= program.startTime && now < program.endTime) {
            (now - program.startTime).toFloat() / (program.endTime - program.startTime)
        } else {
            null
        }
        @OptIn(InternalComposeApi::class)
        val opener = composer.consume(LocalProgramOpener)
        ComposeUtils.ProgramCard(
            Modifier.clickable { onClick(program); opener?.invoke(program) }, time, program.images.firstOrNull(), program.title, program.description,
            channel?.images?.firstOrNull(), progress, composer, 0, 0,
        )
    }

    private companion object {
        val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}

/** What opens a program clicked in a program list that hands its clicks elsewhere (the guide's channel pages). */
val LocalProgramOpener = staticCompositionLocalOf<((Program) -> Unit)?> { null }
