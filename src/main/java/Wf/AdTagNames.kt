package Wf

/**
 * The distinct-until-changed flow under its shrunk name, as AdTagCollector's kind 6 reads it: b
 * the comparison that tells a value equal to the one before.
 */
class f_2(@JvmField val b: (Any?, Any?) -> Boolean)
