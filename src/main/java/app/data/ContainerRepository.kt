package app.data

/** The container repository under the name the movie screen imports. */
typealias ContainerRepository = repository.ContainerRepository
