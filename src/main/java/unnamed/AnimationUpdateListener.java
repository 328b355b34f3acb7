/*
 * Per-frame animator callback for a LoadingDrawable: when its enabledState is ENABLED it asks the
 * drawable to redraw; otherwise it hands the animator's current value to the drawable's
 * frameListener, if one is set.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingDrawable target;

    public AnimationUpdateListener(LoadingDrawable target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        EnabledState enabledState = this.target.enabledState;
        if (enabledState == EnabledState.ENABLED) {
            this.target.invalidateSelf();
        } else {
            FrameListener frameListener = this.target.frameListener;
            if (frameListener != null) {
                frameListener.onFrame(this.target.animator.currentValue());
            }
        }
    }
}
