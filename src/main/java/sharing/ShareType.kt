package sharing

/** The share level under the name the program details give it. */
typealias ShareType = app.tracking.ShareLevel
