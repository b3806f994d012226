package module

/** What the container section asks its view model to do (OnFetchFromContainer: load a container's next page). */
interface ContainerAction
