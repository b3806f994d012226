package auth

/** Binding 1, the Accedo One client, under the name AppComponent reads it by. */
typealias AuthSession = fi.c_2
