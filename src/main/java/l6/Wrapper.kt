package l6

/** Hands a value on as it is. */
fun <T> b_2(value: T): T = value
