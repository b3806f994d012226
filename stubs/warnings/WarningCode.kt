/* Stand-in for the Bitmovin player SDK's warning codes that its collectors post. */
package warnings

enum class WarningCode { AdDiscarded }
