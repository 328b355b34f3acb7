/*
 * Mutable holder for one keyframe's frame range, start and end values, progress bounds and time
 * offset.
 */
package unnamed;

public final class KeyframeData {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float startProgress;
    public float endProgress;
    public float timeOffset;
}
