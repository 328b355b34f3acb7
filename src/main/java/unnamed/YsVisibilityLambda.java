/*
 * Toggles the YS fragment adapter's header and empty layouts from an emptiness flag.
 */
package unnamed;

import android.view.View;

import com.tormetia.hidecalculator.frm.YSFM;
import com.tormetia.hidecalculator.util.LogU;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes YSFMVM.isEmpty. The content view is the album's header (counts and used space), the
 * empty view the adapter's empty layout.
 */
public final class YsVisibilityLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final YSFM ysFragment;

    public YsVisibilityLambda(YSFM ysfm) {
        super(1);
        this.ysFragment = ysfm;
    }

    @Override
    public final Unit invoke(Boolean empty) {
        // A null flag would throw NullPointerException here on unboxing.
        if (empty) {
            this.ysFragment.getSimidaAdapter().getHeaderLayout().setVisibility(View.GONE);
            this.ysFragment.getSimidaAdapter().getEmptyLayout().setVisibility(View.VISIBLE);
        } else if (this.ysFragment.getSimidaAdapter().getData().size() > 0) {
            this.ysFragment.getSimidaAdapter().getHeaderLayout().setVisibility(View.VISIBLE);
            this.ysFragment.getSimidaAdapter().getEmptyLayout().setVisibility(View.GONE);
        }
        // Logs every flag value, including the case where nothing was toggled.
        LogU.INSTANCE.d("测试" + empty);
        return Unit.INSTANCE;
    }
}
