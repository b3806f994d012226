package app.di

/** The singleton component's scope marker, as Hilt generates it. */
interface Scoped

/** FactoryProvider, under the name AppComponent gives it. */
typealias ServiceProvider = FactoryProvider

/** The application context that the graph's bindings read, the app's SessionHolder. */
typealias App = SessionHolder
