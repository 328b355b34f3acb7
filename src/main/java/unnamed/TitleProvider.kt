package unnamed

/**
 * The sections a BubbleScroller shows.
 */
interface TitleProvider {
    fun size(): Int

    fun getTitleAt(i: Int): String

    /** The list position section [i] starts at. */
    fun getPositionAt(i: Int): Int
}
