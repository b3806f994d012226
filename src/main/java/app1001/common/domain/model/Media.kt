package app1001.common.domain.model

/**
 * Something the app can play.
 */
abstract class Media
