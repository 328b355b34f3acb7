/*
 * A pre-draw listener that holds its ViewTarget weakly. Once the view has a usable size, it
 * reports that size to every pending request and then unregisters itself. It always returns true,
 * so drawing goes ahead.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WeakPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final WeakReference callbackRef;

    public WeakPreDrawListener(ViewTarget callback) {
        this.callbackRef = new WeakReference(callback);
    }

    @Override
    public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        // If the target has been collected, the listener does nothing and stays registered.
        ViewTarget target = (ViewTarget) callbackRef.get();
        if (target != null) {
            ArrayList sizeReadyCallbacks = target.requests;
            if (!sizeReadyCallbacks.isEmpty()) {
                View view = target.view;
                int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The target works out each dimension from the view's current size, the layout
                // parameter and the padding on that axis.
                int width = target.getTargetDimension(view.getWidth(),
                        layoutParams != null ? layoutParams.width : 0, horizontalPadding);
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                int height = target.getTargetDimension(view.getHeight(),
                        layoutParams2 != null ? layoutParams2.height : 0, verticalPadding);
                // A positive size or Integer.MIN_VALUE counts as ready. Zero or any other negative
                // value waits for a later pre-draw.
                if ((width > 0 || width == Integer.MIN_VALUE)
                        && (height > 0 || height == Integer.MIN_VALUE)) {
                    // Iterates over a copy, so callbacks that change the request list do not
                    // disturb the loop.
                    for (Object item : new ArrayList(sizeReadyCallbacks)) {
                        ImageRequest request = (ImageRequest) item;
                        ((SizeReadyCallback) request).onSizeReady(width, height);
                    }
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    // Removal is attempted only while the observer is alive, because a dead
                    // ViewTreeObserver throws when used.
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(target.preDrawListener);
                    }
                    target.preDrawListener = null;
                    // Clearing the list after notifying means each pending request receives its
                    // size only once.
                    sizeReadyCallbacks.clear();
                }
            }
        }
        return true;
    }
}
