package app.countries

/** A country that the phone sign-in offers: its ISO code, its dialling code ("+44") and its name. */
data class CountryItem(val code: String, val dialCode: String, val name: String)
