/*
 * Kotlin one-argument lambda that receives a ResultBase state from MultiAppAddAct and launches a
 * MultiAppStateCollector coroutine for it on the main dispatcher, returning Unit immediately.
 */
package unnamed;

import com.tormetia.hidecalculator.act.MultiAppAddAct;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class CoroutineLauncher extends Lambda<Unit> implements Function1<Object, Unit> {
    final MultiAppAddAct activity;

    public CoroutineLauncher(MultiAppAddAct multiAppAddAct) {
        super(1);
        this.activity = multiAppAddAct;
    }

    @Override
    public final Unit invoke(Object value) {
        // The cast throws ClassCastException if the argument is not a ResultBase.
        ResultBase state = (ResultBase) value;
        CoroutineContext coroutineContext = Dispatchers.getMain();
        MultiAppStateCollector collector = new MultiAppStateCollector(state, this.activity);
        // The returned Job is discarded, and GlobalScope is not bound to the activity's lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, coroutineContext, CoroutineStart.DEFAULT, collector);
        return Unit.INSTANCE;
    }
}
