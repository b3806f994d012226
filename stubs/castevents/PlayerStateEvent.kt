// Stand-in for the Bitmovin player SDK's private cast event: the receiver reported its player status.
package castevents

import caststatus.RemotePlayerStatus

class PlayerStateEvent(val status: RemotePlayerStatus)
