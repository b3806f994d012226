/* Stand-in for the Bitmovin player SDK's data source parts (package datasource), as the player graphs call it. */
package datasource

class MediaFactory
