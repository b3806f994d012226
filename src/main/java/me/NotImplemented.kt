package me

/** kotlin.NotImplementedError under its shrunk name, called as its compiled default-argument constructor. */
fun j_2(message: String, mask: Int): NotImplementedError = NotImplementedError(message)
