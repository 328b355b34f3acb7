/*
 * Routes list-item clicks, item-child clicks and activity results for many screens through one
 * listener object. The behavior is picked by the integer type it was built with, and target is
 * cast to the screen that type belongs to. Child clicks either adjust a per-row count or expand
 * question rows. Item clicks cover file selection, icon choice, the calculator keypad, a menu
 * list, two password keypads and a background item opener. Activity results are unpacked into
 * request and result codes for the activity's onActivityResultHook. Each branch casts target
 * without checking, so a mismatched type and target throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.VibrateUtils
import com.tormetia.hidecalculator.MainActivity
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.act.AllVIFileAct
import com.tormetia.hidecalculator.act.CalculatorAct
import com.tormetia.hidecalculator.act.ContactServiceAct
import com.tormetia.hidecalculator.act.PasswordChangeAct
import com.tormetia.hidecalculator.act.PasswordSetAct
import com.tormetia.hidecalculator.act.SelectAppIconAct
import com.tormetia.hidecalculator.act.SettingAct
import com.tormetia.hidecalculator.act.UsuallQuesAct
import com.tormetia.hidecalculator.act.WebUrlAct
import com.tormetia.hidecalculator.base.BaseActivity
import com.tormetia.hidecalculator.beans.LocalAppNumBean
import com.tormetia.hidecalculator.beans.MyActFunListItemBean
import com.tormetia.hidecalculator.frm.ImageVideoFileSelectFM
import com.tormetia.hidecalculator.frm.MyFM
import com.tormetia.hidecalculator.frm.YSFM
import com.tormetia.hidecalculator.util.ConstraintSetUtil
import com.tormetia.hidecalculator.util.GeneralUtil
import com.tormetia.hidecalculator.util.SPUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger

/**
 * type selects the branch in every callback and target is the object that branch casts to; both
 * are fixed at construction, so one instance serves a single screen's list.
 */
class CallbackDispatcher(val type: Int, val target: Any) : OnItemClickListener,
    OnItemChildClickListener, ActivityResultCallback<Any> {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // Type 0 expects the adapter's rows to be LocalAppNumBean, and reads the row from
                // the adapter passed in rather than from target.
                val item = adapter.data[position] as LocalAppNumBean
                when (view.id) {
                    // The count stays within 0..9: viewClickMin lowers it down to 0 and viewClickPlus
                    // raises it up to 9.
                    R.id.viewClickMin -> { item.num = if (item.num > 0) item.num - 1 else item.num }
                    R.id.viewClickPlus ->{ item.num = if (item.num < 9) item.num + 1 else item.num }
                }
                // Passing a payload lets the adapter do a partial rebind of this row instead of a
                // full one.
                adapter.notifyItemChanged(position, 1)
            }
            else -> {
                // Any child-click type other than 0 is treated as the question list: the clicked
                // view is ignored and the row's expand flag is flipped, so a second tap collapses
                // it again.
                with(target as UsuallQuesAct){
                    val item = quesAdapter.data[position]
                    item.expand = !item.expand
                    quesAdapter.notifyItemChanged(position)
                }
            }
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(type) {
            1 -> {
                with(target as AllVIFileAct){
                    val item = videoAdapter.data[position]
                    val imagePath = item.path
                    val imageFile = File(imagePath)
                    // A file removed since listing shows a toast and leaves the current selection
                    // untouched.
                    if (!imageFile.exists()) {
                        ToastUtil.show("文件不存在了")
                    }else{
                        // Single selection: every row is cleared before the tapped one is set, and
                        // the full refresh redraws the previously selected row too.
                        for (it in videoAdapter.data){
                            it.select = false
                        }
                        item.select = true
                        videoAdapter.notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                (target as AppSelectDialog).run {
                    // Only the tapped icon ends up checked; tapping the same icon again leaves it
                    // checked.
                    for ((i, icon) in iconAdapter.data.withIndex())
                        icon.checked = i == position
                    iconAdapter.notifyDataSetChanged()
                }
            }
            4 -> {
                with(target as CalculatorAct){
                    val item = calculatorAdapter.data[position]
                    // While a message is shown, every key but AC is ignored, so the message cannot
                    // be edited into an expression; AC clears the flag.
                    if (passInfoShown&&item.btnType!="ac")return@with
                    // Local shorthands so each operator and digit case reads as one call that
                    // forwards to the activity's append methods.
                    fun op(op: String) = appendOperator(op)
                    fun num(n: String) = appendInput(n)

                    when (item.btnType) {
                        "ac" -> {
                            viewModel.input = "0"
                            passInfoShown = false
                        }

                        "delete" -> {
                            if (viewModel.input.isNotEmpty()) {
                                // Drops one character, and emptying the input leaves "0" instead
                                // of a blank display: "12" becomes "1", and "7" becomes "0".
                                viewModel.input = viewModel.input.run { substring(0, length - 1) }
                                if (viewModel.input.isEmpty()) viewModel.input = "0"
                            }
                        }

                        "percent" -> {
                            try {
                                // Only the last number is replaced; the operators and numbers before
                                // it, and a leading minus, stay as typed.
                                val lastNumber = viewModel.input.split("[+\\-×÷]".toRegex()).last()
                                // Example: input "50+25" gives lastNumber "25", scaled to
                                // 25.000000000, divided by 100 to 0.250000000, stripped to 0.25,
                                // so the input becomes "50+0.25". A zero result is rebuilt as an
                                // unscaled 0 so it prints as "0".
                                val result = lastNumber.toBigDecimal()
                                    .setScale(9)
                                    .divide(100.toBigDecimal())
                                    .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
                                val res = result.toPlainString()
                                val finalRes = viewModel.input.dropLast(lastNumber.length) + res
                                // The new input is applied only when it is shorter than 11
                                // characters; otherwise a length toast is shown and the input is
                                // unchanged.
                                if (finalRes.length<11)
                                    viewModel.updateInput(finalRes)
                                else ToastUtil.show("长度超限")
                            } catch (e: Exception) {
                                // Any failure, such as "50+" where the last number is empty and
                                // toBigDecimal throws, replaces the input with an error text and
                                // sets passInfoShown so only AC is accepted next.
                                viewModel.input="计算出错"
                                passInfoShown = true
                            }
                        }

                        "divide" -> op("÷")
                        "times" -> op("×")
                        "min" -> op("-")
                        "plus" -> op("+")

                        "." -> {
                            // A "." is accepted only while the number being typed contains none.
                            if (!viewModel.input.split("[+\\-×÷]".toRegex()).last().contains(".")) {
                                num(item.btnType)
                            }
                        }
                        "-="->{
                            // Toggles a leading minus on the whole input: adding one is
                            // length-limited like other edits, removing one is not.
                            if (!viewModel.input.startsWith("-")) {
                                if (viewModel.input.length < 11)
                                    viewModel.updateInput("-" + viewModel.input)
                                else
                                    ToastUtil.show("长度超限")
                            } else viewModel.input = viewModel.input.removePrefix("-")
                        }
                        "=" -> {
                            // The expression line shows the input as typed, before a trailing
                            // operator is trimmed.
                            binding.tvExpression.text = viewModel.input
                            val lastChar = viewModel.input.last().toString()
                            // A trailing operator is dropped, so "8×" is evaluated as "8".
                            if (lastChar.contains("[+\\-×÷]".toRegex()))viewModel.input= viewModel.input.substring(0, viewModel.input.length - 1)
                            viewModel.input = try {
                                // Whitespace is removed before evaluation. The result is formatted
                                // like the percent key: zero as plain "0", otherwise without
                                // trailing zeros and without exponent notation through
                                // toPlainString.
                                CalculatorAct.evaluate(viewModel.input.replace("\\s".toRegex(), ""))
                                    .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
                                    .toPlainString()
                            } catch (e: Exception) {
                                passInfoShown = true
                                // On failure the exception's message becomes the input, and
                                // passInfoShown blocks further keys until AC.
                                e.message.toString()
                            }
                        }

                        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" -> num(item.btnType)
                    }
                    // Runs after each key that passes the guard above, so the display mirrors
                    // viewModel.input after digits, operators and results alike.
                    binding.tvInput.text= viewModel.input
                    // When passState is true and the input exactly equals defaultPass,
                    // MainActivity is opened and the calculator finishes. Because the check
                    // follows every key, it fires on the keystroke or result that completes the
                    // match.
                    if (passState.get() == true &&viewModel.input == viewModel.defaultPass){
                        startPage(MainActivity::class.java)
                        finish()
                    }
                }
            }
            5 -> {
                with(target as ImageVideoFileSelectFM){
                    val item = videoAdapter.data[position]
                    val imagePath = item.path
                    val imageFile = File(imagePath)
                    if (!imageFile.exists()) {
                        ToastUtil.show("文件不存在了")
                    }else{
                        // pageIndex 1 uses single selection like type 1; other pages toggle only
                        // the tapped row and refresh just that row with a payload.
                        if (pageIndex == 1){
                            for (it in videoAdapter.data){
                                it.select = false
                            }
                            item.select = true
                            videoAdapter.notifyDataSetChanged()
                        }else{
                            item.select = ! item.select
                            videoAdapter.notifyItemChanged(position,1)
                        }
                    }
                }
            }
            8->{
                with((target as MyFM)){
                    val item = adapter.data[position] as MyActFunListItemBean
                    // Rows are matched by their display text, so the list data's labels must match
                    // these strings exactly; an unmatched label does nothing.
                    when(item.text){
                        "常见问题" -> startPage(UsuallQuesAct::class.java)
                        "联系客服" -> startPage(ContactServiceAct::class.java)
                        "隐私协议" -> {
                            // Both agreement rows open WebUrlAct, passing the page address and
                            // title as the WEB_URL and TITLE_TEXT extras.
                            val intent = Intent(activity, WebUrlAct::class.java)
                            intent.putExtra("WEB_URL", GeneralUtil.YSZC)
                            intent.putExtra("TITLE_TEXT", "隐私协议")
                            startActivity(intent)
                        }
                        "用户协议" -> {
                            val intent = Intent(activity, WebUrlAct::class.java)
                            intent.putExtra("WEB_URL", GeneralUtil.YHXY)
                            intent.putExtra("TITLE_TEXT", "用户协议")
                            startActivity(intent)
                        }
                        "设置" -> startPage(SettingAct::class.java)
                        "测试" -> {
                        }
                    }
                }
            }
            9->{
                with((target as PasswordChangeAct)){
                    val item = keyboardAdapter.data[position]
                    // Disabled keys are ignored entirely, with no vibration.
                    if (item.enableUse)
                        when(item.showText){
                            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" ->{
                                // A digit is appended to the current LiveData value through
                                // postValue, with an 8 ms vibration as key feedback.
                                viewModel.password.postValue(viewModel.password.value +item.showText)
                                VibrateUtils.vibrate(8)
                            }
                            "返回"->finish()
                            else->{
                                // Any other enabled key acts as backspace: it trims one character
                                // when the value is non-empty, a null value counts as length 0 so
                                // nothing is posted, and the vibration fires either way.
                                if ((viewModel.password.value?.length ?:0)>0)viewModel.password.postValue( viewModel.password.value?.let { it.substring(0, it.length - 1) })
                                VibrateUtils.vibrate(8)
                            }
                        }
                }
            }
            10->{
                // Same key handling as type 9, applied to the password-setting screen's keypad and
                // view model.
                with((target as PasswordSetAct)){
                    val item = keyboardAdapter.data[position]
                    if (item.enableUse)
                    when(item.showText){
                        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" ->{
                            viewModel.password.postValue(viewModel.password.value +item.showText)
                            VibrateUtils.vibrate(8)
                        }
                        "返回"->finish()
                        else->{
                            if ((viewModel.password.value?.length ?:0)>0)viewModel.password.postValue( viewModel.password.value?.let { it.substring(0, it.length - 1) })
                            VibrateUtils.vibrate(8)
                        }
                    }
                }
            }
            11->{
                with((target as SelectAppIconAct)){
                    val adapter = this.iconAdapter
                    adapter.data.forEach { it.checked = false }
                    adapter.data[position].checked = true
                    // The chosen position is saved before the redraw.
                    SPUtil.putNewAppPosition(position)
                    adapter.notifyDataSetChanged()
                    // The layout change runs on the first selection only. It clears the gif view's
                    // left constraint and pins its top and end to tvStart, with a top margin of 15
                    // times screentPointOfApp, so a factor of 2.0 gives 30. Then isInitialized is
                    // set false so later taps skip it.
                    if (isInitialized) {
                        ConstraintSetUtil(binding.clMainView).begin()
                            ?.clear(R.id.gifImageView, ConstraintSet.LEFT)
                            ?.Top_toTopOf(R.id.gifImageView, R.id.tvStart)
                            ?.setMarginTop(R.id.gifImageView,(15*GeneralUtil.screentPointOfApp).toInt())
                            ?.End_to_End_of(R.id.gifImageView, R.id.tvStart)
                            ?.commit()
                        isInitialized = false
                    }
                }
            }
            else -> {
                // Every item-click type not matched above, such as 0, 3, 6 and 7, casts target to
                // YSFM.
                with(target as YSFM){
                    // 在后台线程处理所点的条目
                    GlobalScope.launch(Dispatchers.IO) {
                        openItem(position)
                    }
                }
            }
        }
    }
    override fun onActivityResult(result: Any?) {
        with(target as BaseActivity) {
            // The result must be an Intent or null. Both codes stay -1 when the result is null or
            // an extra is missing, and the hook receives the codes along with the intent, which
            // may be null.
            val intent = result as Intent?
            var code = -1
            var resultCode = -1
            if (intent != null) {
                code = intent.getIntExtra("REQUEST_CODE", -1)
                resultCode = intent.getIntExtra("RESULT_CODE", -1)
            }
            onActivityResultHook(code, resultCode, intent)
        }
    }
}
