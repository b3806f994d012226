package registry

/** What Hilt generates for the singleton component: the entry points it is reached through. */
interface Registry
