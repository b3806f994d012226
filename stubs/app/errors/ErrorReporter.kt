// Stand-in for the Bitmovin analytics SDK's error reporter.
package app.errors

import app.severity.ErrorSeverity

interface ErrorReporter {
    fun reportError(sessionId: String, code: Int?, message: String?, data: Any?, severity: ErrorSeverity)
}
