/*
 * Renders a list of strings into the VIP fragment's vipText view as styled text. Every string is
 * followed by a blank line. The first is a bold 16sp colored heading, the second a bold colored
 * line, and later strings are plain. Items are cast to String, so a non-String element throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SpanUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.frm.VipFM;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipSpanLambda extends Lambda implements Function1 {
   final VipFM vipFragment;

   public VipSpanLambda(VipFM vipFM) {
      super(1);
      this.vipFragment = vipFM;
   }

   @Override
   public final Object invoke(Object value) {
      List vipList = (List) value;
      SpanUtils spanUtils = SpanUtils.with(this.vipFragment.getBinding().vipText);
      VipFM vipFM = this.vipFragment;
      int index = 0;
      for (Object item : vipList) {
         int nextIndex = index + 1;
         // Only int overflow of the counter fails this check. throwIndexOverflow throws, so throw
         // null is never reached.
         if (index >= 0) {
            String line = (String) item;
            if (index != 0) {
               if (index != 1) {
                  spanUtils.appendLine(line).appendLine();
               } else {
                  // Without an attached context the color argument falls back to 0.
                  Context context = vipFM.getContext();
                  spanUtils.appendLine(line)
                     .setForegroundColor(context != null ? context.getColor(R.color.black_3d3d3f) : 0)
                     .setBold()
                     .appendLine();
               }
            } else {
               Context context = vipFM.getContext();
               spanUtils.append(line)
                  .setFontSize(16, true)
                  .setForegroundColor(context != null ? context.getColor(R.color.black_3d3d3f) : 0)
                  .setBold()
                  .appendLine()
                  .appendLine();
            }
            index = nextIndex;
         } else {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
      }
      // create() builds the spans and applies them to the bound vipText view; the text is only set
      // there, in this step.
      spanUtils.create();
      return Unit.INSTANCE;
   }
}
