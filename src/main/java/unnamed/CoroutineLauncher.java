package unnamed;

import com.tormetia.hidecalculator.act.MultiAppAddAct;

/**
 * Launches a coroutine that handles the result for the activity.
 */
public final class CoroutineLauncher extends Lambda implements Function1 {
    final MultiAppAddAct activity;

    public CoroutineLauncher(MultiAppAddAct multiAppAddAct) {
        super(1);
        this.activity = multiAppAddAct;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultBase resultBase = (ResultBase) obj;
        DefaultDispatcher dispatcher = Dispatchers.defaultDispatcher;
        CoroutineContext coroutineContext = MainDispatchers.mainDispatcher;
        CoroutineLauncher0 coroutineLauncher0 = new CoroutineLauncher0(resultBase, this.activity, null);
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        if ((2 & 1) != 0) {
            coroutineContext = emptyContext;
        }
        // Merges the chosen context onto an empty context before the dispatcher check.
        CoroutineContext combined = ContextUtils.combine(emptyContext, coroutineContext, true);
        // Fall back to the default dispatcher when the context has no interceptor
        CoroutineContext plus = combined != dispatcher && combined.get(SeriesMode.KEY) == null
                ? combined.plus(dispatcher)
                : combined;
        BaseCoroutine coroutine = new LaunchedCoroutine(plus, true);
        // Starts the coroutine and returns Unit without waiting for it to finish.
        coroutine.start(1, coroutine, coroutineLauncher0);
        return Unit.INSTANCE;
    }
}
