package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts an adapter and a layout manager (a vertical list unless given) on a RecyclerView.
 */
object RecyclerSetup {

    @JvmStatic
    @JvmOverloads
    fun setup(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
        isScroll: Boolean = true
    ): RecyclerView {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = isScroll
        return recyclerView
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }
}
