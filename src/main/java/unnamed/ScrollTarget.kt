package unnamed

/**
 * Told by a BubbleScroller which list position the touched section starts at: scrollToIndex on
 * touch, scrollAndMark while the finger moves.
 */
interface ScrollTarget {
    fun scrollAndMark(position: Int)

    fun scrollToIndex(position: Int)
}
