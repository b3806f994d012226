// Stand-in for the Bitmovin analytics SDK's error severities.
package app.severity

enum class ErrorSeverity { INFO, CRITICAL }
