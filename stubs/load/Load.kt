/*
 * Stand-in for the Accedo One SDK's load scope and error.
 */
package load

class LoadScope

class LoadException : Exception {
    val code: Int

    constructor(message: String) : super(message) {
        code = 0
    }

    constructor(code: Int, cause: Throwable) : super(cause) {
        this.code = code
    }
}
