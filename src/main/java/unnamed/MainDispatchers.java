/*
 * Picks the main coroutine dispatcher once, when the class initializes: it builds a sequence over
 * one qa instance, keeps the element whose b() is highest, and asks it for a dispatcher, passing
 * the candidate list. Any exception or a null dispatcher fails class initialization, so later uses
 * of the class fail as well.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class MainDispatchers {
    public static final CoroutineContext2 mainDispatcher;

    static {
        int flagValue = FeatureFlags.value;
        String fastServiceLoader = null;
        try {
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        Iterator factoryIterator;
        try {
            factoryIterator = Arrays.asList(new qa[]{new qa()}).iterator();
        } catch (Throwable e) {
            // A failure building the candidate iterator is rethrown as a
            // ServiceConfigurationError.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        Intrinsics.i(factoryIterator, "<this>");
        SourceSequence sourceSequence = new SourceSequence(2, factoryIterator);
        ItemSequence sequence = sourceSequence;
        // The sequence is wrapped in a GuardedSequence unless it already is one, then collected
        // into a list.
        List maxViaIterator = fv0.j(!(sequence instanceof GuardedSequence) ? new GuardedSequence(sourceSequence) : sequence);
        Iterator maxIterator = maxViaIterator.iterator();
        Object max;
        if(maxIterator.hasNext()){
            max = maxIterator.next();
            if(maxIterator.hasNext()){
                int maxPriority = ((qa) max).b();

                do{
                    Object el = maxIterator.next();
                    int comparePriority = ((qa)el).b();
                    // The strict comparison means a tie keeps the earlier element.
                    if(maxPriority < comparePriority){
                        max = el;
                        maxPriority = comparePriority;
                    }
                } while(maxIterator.hasNext());
            }
        } else {
            max = null;
        }

        qa factory = (qa) max;
        CoroutineContext2 dispatcher = null;
        if (factory != null) {
            try {
                dispatcher = factory.a(maxViaIterator);
            } catch (Throwable e) {
                // c() is invoked on the chosen element before the original error is rethrown.
                factory.c();
                throw e;
            }
        }
        if (dispatcher != null) {
            mainDispatcher = dispatcher;
        } else {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
