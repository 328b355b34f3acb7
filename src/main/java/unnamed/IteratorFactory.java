/*
 * Builds a new animation over the stored keyframes on each createIterator call, and the type code
 * chooses the class and its mode.
 */
package unnamed;

import java.util.List;

public final class IteratorFactory extends AnimatableBase {
   public final int type;

   public IteratorFactory(List keyframes, int type) {
      super(0, keyframes);
      this.type = type;
   }

   @Override
   public final FrameAnimation createIterator() {
      // Types 0, 2 and any unknown value give a series with modes 0, 1 and 2; types 1, 3 and 4
      // give a track with modes 0, 1 and 2; type 5 gives a sequence.
      switch (this.type) {
         case 0:
            return new KeyframeSeries((List) super.keyframes, 0);
         case 1:
            return new KeyframeTrack((List) super.keyframes, 0);
         case 2:
            return new KeyframeSeries((List) super.keyframes, 1);
         case 3:
            return new KeyframeTrack((List) super.keyframes, 1);
         case 4:
            return new KeyframeTrack((List) super.keyframes, 2);
         case 5:
            return new KeyframeSequence((List) super.keyframes);
         default:
            return new KeyframeSeries((List) super.keyframes, 2);
      }
   }
}
