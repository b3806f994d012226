package enums

/** kotlin.enums.EnumEntries under its shrunk name: an enum's constants as a list. */
class EntryList<E : Enum<E>>(values: Array<E>) : List<E> by values.asList()
