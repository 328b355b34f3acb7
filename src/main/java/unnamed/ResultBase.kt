package unnamed

/**
 * State of a list that loads in the background: LoadingState, EmptyState or SuccessState.
 */
abstract class ResultBase

object LoadingState : ResultBase()

object EmptyState : ResultBase()
