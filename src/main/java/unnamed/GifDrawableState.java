/*
 * Drawable constant state that wraps a GifStateData and builds a new GifDrawable from itself on
 * each newDrawable call, ignoring any Resources passed in.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifDrawableState extends Drawable.ConstantState {

    public final GifStateData state;

    public GifDrawableState(GifStateData state) {
        this.state = state;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new GifDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new GifDrawable(this);
    }
}
