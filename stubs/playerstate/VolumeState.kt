// Stand-in for the Bitmovin player SDK's volume state under the name its volume syncs import (state.VolumeState).
package playerstate

typealias VolumeState = state.VolumeState
