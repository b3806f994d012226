package middleware

// The app's DI graph imports the middleware data source under this package.
typealias MiddlewareDataSource = app.middleware.MiddlewareDataSource
