/* Stand-in for the Bitmovin player SDK's track selection parts (package selection), as the player graphs call it. */
package selection

class TrackSelectorFactory(val parameters: trackselection.SelectionParameters, val mediaFactory: datasource.MediaFactory, val context: android.content.Context)

class TrackSelectorHolder
