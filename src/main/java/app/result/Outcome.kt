/*
 * The result of an operation: a success holding a value or a failure holding a message
 * (app/thumbnail ThumbnailSuccess and ThumbnailFailure).
 */
package app.result

abstract class Outcome<out T>
