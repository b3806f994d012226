package me

/** Unit under its shrunk name; `B_2.a` is the Unit instance. */
typealias B_2 = Unit

val Unit.a: Unit get() = Unit
