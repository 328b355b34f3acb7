/*
 * Filters the app groups shown by AllLocalAppAct each time the search text changes.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.tormetia.hidecalculator.act.AllLocalAppAct
import com.tormetia.hidecalculator.beans.LocalAppList

/**
 * Shows only the apps whose name holds the search text; an empty text shows every group.
 */
class SearchTextWatcher(private val act: AllLocalAppAct) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Trimmed, so text of only spaces counts as empty and restores the full list.
        val text = s.toString().trim()
        val groups = act.viewModel.localApps
        // Matching ignores case; each group is rebuilt with only its matching apps and empty
        // groups are dropped, so for "cal" a group holding Calculator and Camera keeps just
        // Calculator.
        act.adapter.setList(if (text.isEmpty()) groups else groups.map { group ->
            LocalAppList(group.type, group.appList.filter { it.name.contains(text, true) }.toMutableList())
        }.filter { it.appList.isNotEmpty() })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
