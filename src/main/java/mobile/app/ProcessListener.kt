package mobile.app

/**
 * The activity's install listener is app.di.InstallListener.
 */
typealias ProcessListener = app.di.InstallListener
