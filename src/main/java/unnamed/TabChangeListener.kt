package unnamed

/**
 * What BottomTabView holds as its tab change listener (DispatchHolder type 18, whose target is the
 * MainActivity whose pager the tabs switch).
 */
interface TabChangeListener
