/*
 * Turns a one-argument function call into a coroutine that runs without being awaited. invoke
 * casts its argument to ResultBase and pairs it with the held activity in an AppsStateSuspend
 * block. It launches that block in GlobalScope on the main dispatcher and returns Unit at once,
 * without waiting for the block.
 */
package unnamed;

import com.tormetia.hidecalculator.act.AllLocalAppAct;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AllLocalAppScopeAction extends Lambda<Unit> implements Function1<Object, Unit> {
    final AllLocalAppAct act;

    public AllLocalAppScopeAction(AllLocalAppAct act) {
        // The Lambda base gets arity 1 to match invoke's single argument.
        super(1);
        this.act = act;
    }

    @Override
    public final Unit invoke(Object value) {
        ResultBase state = (ResultBase) value;
        CoroutineContext mainDispatcher = Dispatchers.getMain();
        AppsStateSuspend block = new AppsStateSuspend(state, act);
        // Starts the block as a standalone task on the main context
        BuildersKt.launch(GlobalScope.INSTANCE, mainDispatcher, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
