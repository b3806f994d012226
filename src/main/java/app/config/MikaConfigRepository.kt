package app.config

/** The configuration repository under the name that the login country list (AdTagCollector kind 10) uses. */
typealias MikaConfigRepository = repository.ConfigRepository
