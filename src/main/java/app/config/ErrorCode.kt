/*
 * An error's code: a value with an integer form (IntValue).
 */
package app.config

interface ErrorCode : IntValue
