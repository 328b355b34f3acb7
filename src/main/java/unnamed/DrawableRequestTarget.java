/*
 * Contract for a lifecycle-aware target of image requests: it holds a renderer and a request and
 * receives data, source, clip and error drawables.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableRequestTarget extends Lifecycle2 {
    ImageRenderer getRenderer();

    void onRequestReady(ImageRequest request);

    void setClipLevel(Drawable clip);

    void setData(Object data);

    void setDataSource(Drawable dataSource);

    void setErrorDrawable(Drawable error);

    void setImageRenderer(ImageRenderer renderer);

    void setRequest(ImageRequest request);
}
