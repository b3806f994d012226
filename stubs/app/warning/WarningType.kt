// Stand-in for the Bitmovin player SDK's warning types.
package app.warning

enum class WarningType { IncorrectApiUsage }
