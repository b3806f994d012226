/*
 * Click handler that sends one value to the callback. Variant 0 sends the opposite of the
 * auto-play-next flag, and any other variant sends the intro end time as a float.
 */
package app.player3

class ValueChangeLambda(val callback: ActionFunction,val uiState: PlayerViewState,val variant: Int):Function0<Unit> {
   override fun invoke() {
       when (variant) {
           0->callback(!uiState.isAutoPlayNext)
           else->callback(uiState.introEndTimeSec.toFloat())
       }
   }
}
