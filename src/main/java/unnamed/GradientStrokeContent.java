/*
 * Draws a stroke whose paint uses a linear or radial gradient shader. The gradient's colors, start
 * point and end point each come from a keyframe animation that this class listens to and that is
 * registered on the layer. Built shaders are cached by a hash of the three animations' progress,
 * rounded to steps derived from the composition duration. An optional value callback for gradient
 * color can replace the animated colors through getColors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

public final class GradientStrokeContent extends StrokeContentBase {
    public ColorCallback colorCallback;
    public final ColorAnimation colorsAnimation;
    public final int gradientType;
    public final ColorAnimation startPointAnimation;
    public final ColorAnimation endPointAnimation;
    public final boolean hidden;
    public final int cacheSteps;
    public final String name;
    /**
     * Separate shader caches per gradient type, both keyed by getGradientHash.
     */
    public final LongSparseArray radialCache = new LongSparseArray<>();
    public final LongSparseArray linearCache = new LongSparseArray<>();
    public final RectF bounds = new RectF();

    public GradientStrokeContent(LoadingDrawable lottieDrawable, BaseLayer baseLayer, GradientStrokeData gradientStroke) {
        super(lottieDrawable, baseLayer, toPaintCap(EnumSupport.ordinalOf(gradientStroke.capType)), toPaintJoin(EnumSupport.ordinalOf(gradientStroke.joinType)), gradientStroke.miterLimit, gradientStroke.opacity, gradientStroke.width, (ArrayList) gradientStroke.dashPattern, gradientStroke.dashOffset);
        this.name = gradientStroke.name;
        this.gradientType = gradientStroke.gradientType;
        this.hidden = gradientStroke.hidden;
        // The number of progress steps is the composition duration divided by 32 and truncated;
        // for example, a duration of 1000 gives 31.
        this.cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32.0f);
        BaseKeyframeAnimation colors = gradientStroke.gradientColor.createAnimation();
        this.colorsAnimation = (ColorAnimation) colors;
        // Each animation is listened to and also added to the layer, so its progress changes reach
        // this content.
        colors.addUpdateListener(this);
        baseLayer.addAnimation(colors);
        BaseKeyframeAnimation startPoint = gradientStroke.startPoint.createAnimation();
        this.startPointAnimation = (ColorAnimation) startPoint;
        startPoint.addUpdateListener(this);
        baseLayer.addAnimation(startPoint);
        BaseKeyframeAnimation endPoint = gradientStroke.endPoint.createAnimation();
        this.endPointAnimation = (ColorAnimation) endPoint;
        endPoint.addUpdateListener(this);
        baseLayer.addAnimation(endPoint);
    }

    // Maps the cap type's ordinal to a paint cap: 0 butt, 1 round, otherwise square.
    private static Paint.Cap toPaintCap(int ordinal) {
        return ordinal != 0 ? ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    // Maps the join type's ordinal to a paint join: 0 miter, 1 round, 2 bevel, otherwise none.
    private static Paint.Join toPaintJoin(int ordinal) {
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
    }

    /**
     * With no color callback the array passed in is returned unchanged. Otherwise the callback's
     * values are copied into it when the lengths match, and the passed array is overwritten in
     * place; when they differ a new array is allocated, so three animated colors against four
     * callback colors yield a new int[4].
     */
    public final int[] getColors(int[] colors) {
        ColorCallback colorCallback = this.colorCallback;
        if (colorCallback != null) {
            Integer[] components = (Integer[]) colorCallback.getValue();
            if (colors.length == components.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = components[i];
                }
            } else {
                colors = new int[components.length];
                for (int i = 0; i < components.length; i++) {
                    colors[i] = components[i];
                }
            }
        }
        return colors;
    }

    @Override
    public final void setValueCallback(ValueCallback lottieValueCallback, Object property) {
        super.setValueCallback(lottieValueCallback, property);
        // Only the gradient color property is handled here; every other property is left to the
        // base class.
        if (property == PropertyKeys.GRADIENT_COLOR) {
            ColorCallback colorCallback = this.colorCallback;
            BaseLayer baseLayer = this.layer;
            if (colorCallback != null) {
                // The previous callback animation is removed from the layer before it is replaced
                // or cleared.
                baseLayer.removeAnimation(colorCallback);
            }
            if (lottieValueCallback == null) {
                this.colorCallback = null;
                return;
            }
            ColorCallback valueCallbackKeyframeAnimation = new ColorCallback(lottieValueCallback, null);
            this.colorCallback = valueCallbackKeyframeAnimation;
            valueCallbackKeyframeAnimation.addUpdateListener(this);
            baseLayer.addAnimation(valueCallbackKeyframeAnimation);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Shader shader;
        // A hidden stroke draws nothing and leaves the paint's shader untouched.
        if (this.hidden) {
            return;
        }
        getBounds(this.bounds, parentMatrix, false);
        int gradientType = this.gradientType;
        BaseKeyframeAnimation colorsAnimation = this.colorsAnimation;
        BaseKeyframeAnimation endPointAnimation = this.endPointAnimation;
        BaseKeyframeAnimation startPointAnimation = this.startPointAnimation;
        // Type 1 draws a linear gradient; every other value draws a radial one.
        if (gradientType == 1) {
            long hash = getGradientHash();
            LongSparseArray cache = this.linearCache;
            shader = (LinearGradient) cache.get(hash);
            // On a cache miss the shader is built from the current animation values and stored;
            // later draws at the same rounded progress reuse it.
            if (shader == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint = (PointF) endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor) colorsAnimation.getValue();
                int[] colors = getColors(gradientColor.colors);
                float[] stops = gradientColor.positions;
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, stops, Shader.TileMode.CLAMP);
                cache.put(hash, shader);
            }
        } else {
            long hash = getGradientHash();
            LongSparseArray cache = this.radialCache;
            shader = (RadialGradient) cache.get(hash);
            if (shader == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint = (PointF) endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor) colorsAnimation.getValue();
                int[] colors = getColors(gradientColor.colors);
                float startX = startPoint.x;
                float startY = startPoint.y;
                float x = endPoint.x - startX;
                float y = endPoint.y - startY;
                // The radius is the distance from the start point to the end point; a start of
                // (0,0) and an end of (3,4) give 5.
                float radius = (float) Math.hypot(x, y);
                shader = new RadialGradient(startX, startY, radius, colors, gradientColor.positions, Shader.TileMode.CLAMP);
                cache.put(hash, shader);
            }
        }
        // The local matrix is set on every draw, cached or not, because a reused shader may meet a
        // different parent matrix.
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Each progress value is rounded to a step count, and every non-zero step multiplies the seed
     * 17 by 31 and the step. Example with 10 steps: start 0.5 gives 5, end 0 gives 0 and is
     * skipped, colors 1.0 gives 10, so the hash is 17*31*5*31*10 = 816850. With all three steps at
     * 0 the hash stays 17.
     */
    public final int getGradientHash() {
        float startProgress = this.startPointAnimation.progress;
        float steps = this.cacheSteps;
        int startPointStep = Math.round(startProgress * steps);
        int endPointStep = Math.round(this.endPointAnimation.progress * steps);
        int colorsStep = Math.round(this.colorsAnimation.progress * steps);
        int result = 17;
        if (startPointStep != 0) {
            result = 17 * 31 * startPointStep;
        }
        if (endPointStep != 0) {
            result = result * 31 * endPointStep;
        }
        if (colorsStep != 0) {
            return result * 31 * colorsStep;
        }
        return result;
    }
}
