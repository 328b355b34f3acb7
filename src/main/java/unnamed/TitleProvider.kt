package unnamed

/**
 * The sections a BubbleScroller shows.
 */
interface TitleProvider {
    fun size(): Int

    fun getTitleAt(section: Int): String

    /** The list position section [section] starts at. */
    fun getPositionAt(section: Int): Int
}
