package consentui

/** The consent composables under the name that the composable invoker imports. */
typealias ConsentComposables = consent.ConsentComposables
