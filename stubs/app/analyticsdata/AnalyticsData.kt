// Stand-in for the Bitmovin analytics SDK's error details and subtitle info.
package app.analyticsdata

import app.severity.ErrorSeverity

class ErrorDetails(val code: Int?, val message: String?, val data: Any?, val severity: ErrorSeverity? = null)

class SubtitleInfo(val enabled: Boolean, val language: String?)
