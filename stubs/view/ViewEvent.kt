/* Stand-in for the player SDK's view event, to which the live playback component subscribes. */
package view

class ViewEvent
