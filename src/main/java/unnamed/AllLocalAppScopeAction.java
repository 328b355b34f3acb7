package unnamed;

import com.tormetia.hidecalculator.act.AllLocalAppAct;

public final class AllLocalAppScopeAction extends LambdaBase implements OneArgFunction {
    final AllLocalAppAct act;

    public AllLocalAppScopeAction(AllLocalAppAct act) {
        super(1);
        this.act = act;
    }

    @Override
    public final Object invoke(Object o) {
        ResultBase r = (ResultBase) o;
        TaskDispatcher defaultDispatcher = DefaultDispatchers.defaultDispatcher;
        ExecutionContext mainDispatcher = MainDispatcherHolder.mainDispatcher;
        AppsStateSuspend block = new AppsStateSuspend(r, act, null);
        EmptyContext emptyContext = EmptyContext.instance;
        // Starts the block as a standalone task on the main context
        ExecutionContext merged = ContextMerging.merge(emptyContext, (2 & 1) != 0 ? emptyContext : mainDispatcher, true);
        TaskDispatcher fallbackDispatcher = DefaultDispatchers.defaultDispatcher;
        // A context without its own interceptor gets the default dispatcher added, so the task
        // always has one to run on.
        ExecutionContext context = merged != fallbackDispatcher && merged.get(ContextKeyHolder.interceptorKey) == null
                ? merged.plus(fallbackDispatcher) : merged;
        CoroutineTask task = new StandaloneTask(context, true);
        task.start(1, task, block);
        // Returns at once; the block runs later on the task.
        return UnitResult.INSTANCE;
    }
}
