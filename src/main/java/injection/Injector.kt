package injection

/** What Hilt generates for the application: the component that injects it. */
interface Injector
