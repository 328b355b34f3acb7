/*
 * Checks that FlowObserver.launch with an empty-map LoginAuthRequest hands the error callback an
 * AppException with code 400 and a set message, and leaves the data holder empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.net.AppException;
import com.tormetia.hidecalculator.vm.MainVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class FlowObserverTest {

    @Test
    public void aFailureCodeReachesTheErrorCallbackWithTheServersMessage() throws Exception {
        Backend.start();
        // Lambdas can only capture effectively final locals, so each callback stores its value in
        // an AtomicReference that the test thread reads afterwards.
        AtomicReference<Object> data = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();
        // BaseActivity sends an empty login for a login type it doesn't know.
        FlowObserver.launch(new MainVM(), new LoginAuthRequest(Collections.emptyMap(), null),
                value -> { data.set(value); return Unit.INSTANCE; },
                value -> { error.set(value); return Unit.INSTANCE; });

        // The casts below only run after await has returned true, that is once the error holder is
        // no longer null.
        assertTrue(Backend.await(() -> error.get() != null));
        assertEquals(400, ((AppException) error.get()).getErrCode());
        assertEquals("登录参数错误", ((AppException) error.get()).getErrorMsg());
        assertNull(data.get());
    }
}
