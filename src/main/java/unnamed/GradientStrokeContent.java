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
    public final LongSparseArray radialCache = new LongSparseArray<>();
    public final LongSparseArray linearCache = new LongSparseArray<>();
    public final RectF bounds = new RectF();

    public GradientStrokeContent(LoadingDrawable lottieDrawable, BaseLayer baseLayer, GradientStrokeData gradientStroke) {
        super(lottieDrawable, baseLayer, toPaintCap(EnumSupport.ordinalOf(gradientStroke.capType)), toPaintJoin(EnumSupport.ordinalOf(gradientStroke.joinType)), gradientStroke.miterLimit, gradientStroke.opacity, gradientStroke.width, (ArrayList) gradientStroke.dashPattern, gradientStroke.dashOffset);
        this.name = gradientStroke.name;
        this.gradientType = gradientStroke.gradientType;
        this.hidden = gradientStroke.hidden;
        this.cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32.0f);
        BaseKeyframeAnimation createAnimation = gradientStroke.gradientColor.createAnimation();
        this.colorsAnimation = (ColorAnimation) createAnimation;
        createAnimation.addUpdateListener(this);
        baseLayer.addAnimation(createAnimation);
        BaseKeyframeAnimation createAnimation2 = gradientStroke.startPoint.createAnimation();
        this.startPointAnimation = (ColorAnimation) createAnimation2;
        createAnimation2.addUpdateListener(this);
        baseLayer.addAnimation(createAnimation2);
        BaseKeyframeAnimation createAnimation3 = gradientStroke.endPoint.createAnimation();
        this.endPointAnimation = (ColorAnimation) createAnimation3;
        createAnimation3.addUpdateListener(this);
        baseLayer.addAnimation(createAnimation3);
    }

    // Maps the cap type's ordinal to a paint cap: 0 butt, 1 round, otherwise square.
    private static Paint.Cap toPaintCap(int ordinal) {
        return ordinal != 0 ? ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    // Maps the join type's ordinal to a paint join: 0 miter, 1 round, 2 bevel, otherwise none.
    private static Paint.Join toPaintJoin(int ordinal) {
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? null : Paint.Join.BEVEL : Paint.Join.ROUND : Paint.Join.MITER;
    }

    public final int[] getColors(int[] caover) {
        ColorCallback colorCallback = this.colorCallback;
        if (colorCallback != null) {
            Integer[] components = (Integer[]) colorCallback.getValue();
            if (caover.length == components.length) {
                for (int i = 0; i < caover.length; i++) {
                    caover[i] = components[i];
                }
            } else {
                caover = new int[components.length];
                for (int i2 = 0; i2 < components.length; i2++) {
                    caover[i2] = components[i2];
                }
            }
        }
        return caover;
    }

    @Override
    public final void setValueCallback(ValueCallback lottieValueCallback, Object obj) {
        super.setValueCallback(lottieValueCallback, obj);
        if (obj == PropertyKeys.GRADIENT_COLOR) {
            ColorCallback colorCallback = this.colorCallback;
            BaseLayer baseLayer = this.layer;
            if (colorCallback != null) {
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
        if (this.hidden) {
            return;
        }
        getBounds(this.bounds, parentMatrix, false);
        int gradientHash = this.gradientType;
        BaseKeyframeAnimation colorsAnimation = this.colorsAnimation;
        BaseKeyframeAnimation endPointAnimation = this.endPointAnimation;
        BaseKeyframeAnimation startPointAnimation = this.startPointAnimation;
        if (gradientHash == 1) {
            long hash = getGradientHash();
            LongSparseArray longSparseArray = this.linearCache;
            shader = (LinearGradient) longSparseArray.get(hash);
            if (shader == null) {
                PointF startPoint = (PointF) startPointAnimation.getValue();
                PointF endPoint = (PointF) endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor) colorsAnimation.getValue();
                int[] colors = getColors(gradientColor.colors);
                float[] stops = gradientColor.positions;
                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, stops, Shader.TileMode.CLAMP);
                longSparseArray.put(hash, shader);
            }
        } else {
            long hash2 = getGradientHash();
            LongSparseArray longSparseArray2 = this.radialCache;
            shader = (RadialGradient) longSparseArray2.get(hash2);
            if (shader == null) {
                PointF startPoint2 = (PointF) startPointAnimation.getValue();
                PointF endPoint2 = (PointF) endPointAnimation.getValue();
                GradientColor gradientColor2 = (GradientColor) colorsAnimation.getValue();
                int[] colors2 = getColors(gradientColor2.colors);
                float f = startPoint2.x;
                float f2 = startPoint2.y;
                float x = endPoint2.x - f;
                float y = endPoint2.y - f2;
                float radius = (float) Math.hypot(x, y);
                shader = new RadialGradient(f, f2, radius, colors2, gradientColor2.positions, Shader.TileMode.CLAMP);
                longSparseArray2.put(hash2, shader);
            }
        }
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final int getGradientHash() {
        float width = this.startPointAnimation.progress;
        float height = this.cacheSteps;
        int roundToInt = Math.round(width * height);
        int roundToInt2 = Math.round(this.endPointAnimation.progress * height);
        int roundToInt3 = Math.round(this.colorsAnimation.progress * height);
        int result = 17;
        if (roundToInt != 0) {
            result = 17 * 31 * roundToInt;
        }
        if (roundToInt2 != 0) {
            result = result * 31 * roundToInt2;
        }
        if (roundToInt3 != 0) {
            return result * 31 * roundToInt3;
        }
        return result;
    }
}
