package rg

/** NavController under its shrunk name. */
typealias e_2 = androidx.navigation.NavController
