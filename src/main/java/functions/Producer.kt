package functions

/** A function of no arguments under the name that app/config/LazyConstants.java implements. */
interface Producer : () -> Any?
