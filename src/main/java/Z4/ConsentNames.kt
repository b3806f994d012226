package Z4

/** A country of the picker under its shrunk name. */
typealias a_2 = app.countries.CountryItem
