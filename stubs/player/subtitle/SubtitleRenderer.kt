// Stand-in for the Bitmovin player SDK's subtitle renderer (draws nothing).
package player.subtitle

class SubtitleRenderer
