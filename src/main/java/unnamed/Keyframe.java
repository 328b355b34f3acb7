/*
 * Holds one keyframe of an animation: start and end values, either one interpolator or separate x
 * and y interpolators, a start frame and an optional end frame. getStartProgress and
 * getEndProgress convert frames into a fraction of the composition's frame range and cache each
 * result. Without a composition they report 0 and 1. The value-only and gradient constructors
 * build a static keyframe spanning every frame.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    public final SeriesContext composition;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    public Float endFrame;
    public float cachedStartProgress = -3987645.8f;
    public float cachedEndProgress = -3987645.8f;
    public int cachedStartFrameInt = 784923401;
    public int cachedEndFrameInt = 784923401;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks these two caches as not yet computed.
     */
    public float cachedStartProgressValue = Float.MIN_VALUE;
    public float cachedEndProgressValue = Float.MIN_VALUE;
    public PointF cachedPathStart = null;
    public PointF cachedPathEnd = null;

    /**
     * Keyframe with a single interpolator for the whole value.
     */
    public Keyframe(SeriesContext composition, Object startValue, Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keyframe with separate x and y interpolators and no end frame, so its end progress is 1 when
     * a composition is set.
     */
    public Keyframe(SeriesContext composition, Object startValue, Object endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(SeriesContext composition, Object startValue, Object endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe with equal start and end values and no composition, so its progress runs
     * from 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(GradientColor startValue, GradientColor endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // The result is cached after the first call, so later changes to the composition's frames
        // are not reflected.
        if (cachedStartProgressValue == Float.MIN_VALUE) {
            // Example: composition frames 0 to 60 and startFrame 15 give (15 - 0) / 60 = 0.25.
            cachedStartProgressValue =
                    (startFrame - composition.startFrame) /
                            (composition.endFrame - composition.startFrame);
        }
        return cachedStartProgressValue;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (cachedEndProgressValue == Float.MIN_VALUE) {
            // With no end frame, the keyframe lasts to the end of the composition, which is
            // progress 1.
            if (endFrame == null) {
                cachedEndProgressValue = 1f;
            } else {
                float startProgress = getStartProgress();
                // Continuing the example, endFrame 45 adds (45 - 15) / 60 = 0.5, so end progress
                // is 0.25 + 0.5 = 0.75.
                float endValueProgress = (endFrame - startFrame) /
                        (composition.endFrame - composition.startFrame);
                cachedEndProgressValue = startProgress + endValueProgress;
            }
        }
        return cachedEndProgressValue;
    }

    /**
     * Static means no interpolator of any kind was given, as in the value-only and gradient
     * constructors.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator
                + '}';
    }
}
