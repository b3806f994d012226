package app1001.common.feature.contentdetail.program

/** What the program detail screen tells its view model. */
sealed class ProgramDetailEvent {
    /** The screen is shown: its actions follow the current session. */
    data object Initialize : ProgramDetailEvent()

    /** An action needs a signed-in user. */
    data object LoginRequired : ProgramDetailEvent()
}
