package holders

/** The type of ComposeUtils.sharedState, a slot that nothing in the app fills or reads. */
class StateHolder
