/*
 * Animates a zoom view toward a target scale by re-posting itself every 16 ms, multiplying the
 * view's matrix by a fixed factor about a pivot on each step and correcting exactly onto the
 * target at the end.
 */
package unnamed;

import com.tormetia.hidecalculator.widget.ZoomImageView;

public final class ZoomStep implements Runnable {
   public final ZoomImageView view;
   public final float scaleFactor;
   public final float pivotX;
   public final float pivotY;
   public final float targetScale;

   public ZoomStep(ZoomImageView view, float targetScale, float pivotX, float pivotY) {
      this.view = view;
      this.targetScale = targetScale;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      float factor = 1.07F;
      // Zooming in uses 1.07 per step; when the current scale already equals or exceeds the
      // target, zooming out uses 0.93.
      if (!(ZoomImageView.currentScale(view) < targetScale)) {
         factor = 0.93F;
      }

      this.scaleFactor = factor;
   }

   @Override
   public final void run() {
      ZoomImageView view = this.view;
      view.scaleMatrix.postScale(this.scaleFactor, this.scaleFactor, this.pivotX, this.pivotY);
      view.checkBounds();
      view.setImageMatrix(view.scaleMatrix);
      float scale = ZoomImageView.currentScale(view);
      float target = this.targetScale;
      float factor = this.scaleFactor;
      // Step once per frame until the target is reached, then snap exactly onto it.
      if (factor > 1.0F && scale < target || factor < 1.0F && scale > target) {
         view.postDelayed(this, 16L);
      } else {
         // Example: a target of 2.0 overshot to 2.05 gives a correction of about 0.976, which
         // lands on 2.0 before the auto-scaling flag is cleared.
         float correction = target / scale;
         view.scaleMatrix.postScale(correction, correction, this.pivotX, this.pivotY);
         view.checkBounds();
         view.setImageMatrix(view.scaleMatrix);
         view.isAutoScaling = false;
      }
   }
}
