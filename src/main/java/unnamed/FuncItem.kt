package unnamed

/** An edit-bar function of the private album: its name and its icon. */
typealias FuncItem = Pair<String, Int>
