package progress

/** Where the continue-watching rail reads the user's watch progress from. */
interface ProgressSource
