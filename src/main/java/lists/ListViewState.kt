package lists

/** A paged list screen's state: the items loaded so far, whether a page is loading and whether more exist. */
typealias ListViewState = items.ContainerItemsState
