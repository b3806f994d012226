package app.config

// The asset repository reads the loaded configuration (getConfig()) under this name.
typealias AppConfig = config.ConfigLoader
