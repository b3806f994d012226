package screens

/** The consent composables under the name that the consent sheet imports. */
typealias ConsentComposables = consent.ConsentComposables
