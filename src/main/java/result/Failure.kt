package result

/** kotlin.Result's failure value under its shrunk name (outcome.Outcomes.failure makes it). */
class Failure(@JvmField val exception: Throwable)
