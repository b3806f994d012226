package source

/** Binding 6, the Accedo One entry source, under the name AppComponent reads it by. */
typealias DataSource = fi.d_2
