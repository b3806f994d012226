package callbacks

/** The one-argument callbacks that compiled code casts its lambdas to (app1001/ui/channel/PhoneLoginForm.kt). */
typealias ActionFunction = (Any?) -> Any?
