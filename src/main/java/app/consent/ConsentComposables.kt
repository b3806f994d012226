package app.consent

/** The consent composables under the name that the player controls import. */
typealias ConsentComposables = consent.ConsentComposables
