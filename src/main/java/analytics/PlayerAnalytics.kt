package analytics

/** The player's analytics (BitmovinViewModel keeps it; nothing is sent through it there). */
class PlayerAnalytics
