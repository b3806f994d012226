package u1

/** A font family of font files declared in resources. */
typealias f_2 = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
