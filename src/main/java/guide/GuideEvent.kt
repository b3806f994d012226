package guide

import java.time.LocalDate

/** What the guide screen reports: a channel (app.channel.SelectChannel), a date tab, or a jump to a date. */
interface GuideEvent

/** A date tab was picked. */
data class SelectDate(val date: LocalDate) : GuideEvent

/** The guide jumps to a date: the program running at its midnight is selected. */
data class JumpToDate(val date: LocalDate) : GuideEvent
