/*
 * Runs a calculator screen: a four-column grid of twenty keys builds an expression string held in
 * the view model, and the expression is evaluated with BigDecimal arithmetic. Multiplication and
 * division are worked out before addition and subtraction, each strictly left to right.
 * initListener wires the key clicks, the view model's event flow and a configuration fetch
 * launched on the view model. initRecycler fills the keypad and, when preferences say so, shows a
 * password hint banner that singeClick hides for good.
 */
package com.tormetia.hidecalculator.act;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.CaculatorAdapter;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.beans.CalculatorBean;
import com.tormetia.hidecalculator.databinding.ActCaculatorBinding;
import com.tormetia.hidecalculator.util.SPUtil;
import com.tormetia.hidecalculator.vm.CalculatorActVM;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import unnamed.CalculatorConfigFetchCoroutine;
import unnamed.CallbackDispatcher;
import unnamed.CallbackHolder;
import unnamed.FlowObserver;
import unnamed.PassStateObserver;
import unnamed.PaySuccessEvent;
import unnamed.RecyclerSetup;
import unnamed.ToastUtil;
import unnamed.ViewModelCallback;

/**
 * 计算器
 */
public final class CalculatorAct extends BaseVMActivity<CalculatorActVM, ActCaculatorBinding> {
    /**
     * Fallback view id used by singeClick when the clicked view is null, so that no id comparison
     * matches.
     */
    public static final int ZERO_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_caculator;
    }

    @Override
    public void initView() {
        // The calculator is shown full screen from the moment the view is created.
        setFullScreen(true);
    }

    @Override
    public void handleMessageEvent(@NotNull PaySuccessEvent uiState) {

    }

    @Override
    public void initData(@NotNull ActCaculatorBinding viewBinding, @NotNull CalculatorActVM viewMode) {

    }

    @Override
    public void initListener() {
        ToastUtil.setClickListeners(this, getBinding().viewClosePassInfo);
        // Key presses on the grid go through this dispatcher, bound to this activity.
        calculatorAdapter.setOnItemClickListener(new CallbackDispatcher(4, this));

        FlowObserver.observe(getViewModel().event, new PassStateObserver(this));
        CalculatorActVM vm = getViewModel();
        // Starts the configuration fetch on the view model's scope, with the result handed to a
        // callback on that same view model.
        FlowObserver.launch(vm, new CalculatorConfigFetchCoroutine(1, null), new ViewModelCallback(vm), CallbackHolder.DEFAULT);

    }

    @Override
    public void initRecycler() {
        // List order is grid order: with a span of four, each block of four adds one row, top to
        // bottom, left to right.
        List<CalculatorBean> calculatorBeans = new ArrayList<>();
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_ac, "ac"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_zf, "-="));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_d, "delete"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_c, "divide"));

        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_7, "7"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_8, "8"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_9, "9"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_x, "times"));

        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_4, "4"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_5, "5"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_6, "6"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_m, "min"));

        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_1, "1"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_2, "2"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_3, "3"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_a, "plus"));

        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_b, "percent"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_0, "0"));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_p, "."));
        calculatorBeans.add(new CalculatorBean(false, R.mipmap.caculator_de, "="));

        calculatorAdapter.setList(calculatorBeans);
        RecyclerSetup.setup(getBinding().rvCaculatorBtns, calculatorAdapter, new GridLayoutManager(this, 4));
        SPUtil spUtil = SPUtil.INSTANCE;
        // The hint is built only while the stored flag is true. If the stored password is null, a
        // fixed literal is shown in green in its place.
        if (spUtil.getShowPasInfo()){
            String pas = spUtil.getDafaultPass();
            SpanUtils.with(getBinding().tvPassInfo)
                    .append("您的密码是：")
                    .append(pas == null ? "1111" : pas).setForegroundColor(getColor(R.color.green_56D489))
                    .append(" ，关闭后不再显示")
                    .create();
        }
    }

    /**
     * 按键列表适配器
     */
    public final CaculatorAdapter calculatorAdapter = new CaculatorAdapter();

    public boolean passInfoShown = false;

    /**
     * true while typing the stored password opens the private space (PassStateObserver sets it).
     */
    public final ObservableField<Boolean> passState = new ObservableField<>();

    /**
     * Appends a key name to the view model's input, rejecting input already at 11 characters or
     * more with a toast.
     */
    public void appendInput(String name) {
        if (getViewModel().input.length() >= 11) {
            ToastUtil.show("长度超限");
            return;
        }

        // A lone "0" is treated as empty: a digit replaces it ("0" then "5" gives "5"), while a
        // single operator character is kept after it ("0" then "+" gives "0+").
        if (Objects.equals(getViewModel().input, "0")) {
            boolean containsOp = new Regex("[+\\-×÷]").matches(name);
            if (containsOp) {
                getViewModel().setInput(getViewModel().input + name);
            } else {
                getViewModel().setInput(name);
            }
            return;
        }

        getViewModel().setInput(getViewModel().input + name);
    }

    /**
     * Does nothing on empty input, so an expression can't start with an operator typed here.
     */
    public void appendOperator(String item) {
        if (getViewModel().input.length() > 0) {
            String input = getViewModel().input;
            if (input.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // 末尾已是运算符时替换它
            if (RegexUtils.isMatch("[+\\-×÷]", String.valueOf(input.charAt(StringsKt.getLastIndex(input))))) {
                getViewModel().setInput(getViewModel().input.substring(0, getViewModel().input.length() - 1).concat(item));
            } else {
                appendInput(item);
            }
        }
    }

    /**
     * Example "3+4×2-1": the terms are [3, 4×2, 1] and the operators are [+, ×, -]. The product
     * term becomes 8, leaving [3, 8, 1] with + then -, which gives 10.000000000.
     */
    public static BigDecimal evaluate(String expression) {
        if (StringsKt.startsWith(expression, "-", false)) {
            // A leading minus becomes "0-…" so that splitting on signs leaves no empty first term,
            // which Double.parseDouble would reject.
            expression = "0" + expression;
        }

        Regex operatorsRegex = new Regex("[+-]");
        ArrayList<String> terms = new ArrayList<>(operatorsRegex.split(expression, 0));

        // 按数字拆分，得到运算符
        Regex numbersRegex = new Regex("[0-9]+(\\.?[0-9]*)?");
        // Splitting on the numbers leaves only the operator text between them. The blank edge
        // pieces are dropped, so operators keep their order of appearance.
        List<String> pieces = numbersRegex.split(expression, 0);
        ArrayList<String> operators = new ArrayList<>();
        for (String piece : pieces) {
            if (!StringsKt.isBlank(piece)) {
                operators.add(piece);
            }
        }

        // 先处理乘除法
        for (int i = 0; i < terms.size(); i++) {
            String item = terms.get(i);
            if (new Regex("[×÷]").containsMatchIn(item)) {
                List<String> factors = new Regex("[×÷]").split(item, 0);
                List<String> termPieces = numbersRegex.split(item, 0);
                ArrayList<String> termOperators = new ArrayList<>();
                for (String piece : termPieces) {
                    if (!StringsKt.isBlank(piece)) {
                        termOperators.add(piece);
                    }
                }
                ArrayList<BigDecimal> decimals = new ArrayList<>();
                for (String num : factors) {
                    // setScale(9) has no rounding mode, so it throws ArithmeticException if a
                    // parsed factor has more than nine decimal places.
                    BigDecimal decimal = new BigDecimal(String.valueOf(Double.parseDouble(num))).setScale(9);
                    decimals.add(decimal);
                }
                for (String op : termOperators) {
                    applyOperator(decimals, op);
                }
                // single() requires that every operator has consumed one operand, leaving exactly
                // one value. It throws if more or fewer remain.
                String result = CollectionsKt.single(decimals).toString();
                terms.set(i, result);
            }
        }

        // 处理加减法（其次处理）
        ArrayList<BigDecimal> decimals = new ArrayList<>();
        for (String item : terms) {
            // Terms that were products are re-parsed here from their decimal strings, so every
            // operand reaches scale 9 the same way.
            BigDecimal decimal = new BigDecimal(String.valueOf(Double.parseDouble(item))).setScale(9);
            decimals.add(decimal);
        }
        ArrayList<String> addOperators = new ArrayList<>();
        // Only + and - are kept, because × and ÷ were already spent inside their terms. This
        // leaves one sign between each pair of adjacent terms.
        for (String op : operators) {
            if (Objects.equals(op, "+") || Objects.equals(op, "-")) {
                addOperators.add(op);
            }
        }
        for (String item : addOperators) {
            applyOperator(decimals, item);
        }
        return CollectionsKt.single(decimals);
    }

    /**
     * Folds the first two operands into one at the front of the list, so repeated calls reduce the
     * list strictly left to right. The list must hold at least two values, or remove throws
     * IndexOutOfBoundsException.
     */
    public static void applyOperator(ArrayList<BigDecimal> nums, String op) {
        // Index 1 is removed before index 0 because removing index 0 first would shift the second
        // operand down.
        BigDecimal b = nums.remove(1);
        BigDecimal a = nums.remove(0);
        BigDecimal result;
        switch (op) {
            case "+":
                result = a.add(b);
                nums.add(0, result);
                break;
            case "-":
                result = a.subtract(b);
                nums.add(0, result);
                break;
            case "×":
                result = a.multiply(b);
                nums.add(0, result);
                break;
            case "÷":
                // A zero divisor raises a checked Exception carrying a message, thrown without
                // being declared, instead of BigDecimal's own ArithmeticException.
                if (b.doubleValue() == 0) {
                    throw sneakyThrow(new Exception("不能除以0"));
                }
                // The quotient takes the dividend's scale of 9 with half-up rounding, so 1÷3 gives
                // 0.333333333.
                result = a.divide(b, RoundingMode.HALF_UP).setScale(9, RoundingMode.HALF_UP);
                nums.add(0, result);
                break;
            default:
                throw new IllegalArgumentException(("运算符号错误"));
        }
    }

    @Override
    public void singeClick(@Nullable View v) {
        // The close button hides the hint text and itself together.
        int viewId = v != null ? v.getId() : ZERO_INDEX;
        if (viewId == R.id.viewClosePassInfo){
            getBinding().tvPassInfo.setVisibility(View.GONE);
            getBinding().viewClosePassInfo.setVisibility(View.GONE);
            // Storing false keeps initRecycler from filling the text again on later launches.
            SPUtil.INSTANCE.putShowPasInfo(false);
        }
    }

    @Override
    public void normalClick(@Nullable View v) {

    }

    // 抛出受检异常而无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
