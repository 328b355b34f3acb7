package unnamed;

import android.view.View;

import com.tormetia.hidecalculator.databinding.FmYsBinding;
import com.tormetia.hidecalculator.frm.YSFM;

public final class YsVisibilityLambda extends s40 implements nv {
    final YSFM ysFragment;

    public YsVisibilityLambda(YSFM ysfm) {
        super(1);
        this.ysFragment = ysfm;
    }

    /**
     * true shows the empty view. false shows the content only when the adapter has items;
     * otherwise both views keep their current visibility.
     */
    @Override
    public final Object invoke(Object o) {
        boolean visible = (Boolean) o;
        if (visible) {
            ((FmYsBinding) this.ysFragment.getBinding()).contentView.setVisibility(View.GONE);
            ((FmYsBinding) this.ysFragment.getBinding()).emptyView.setVisibility(View.VISIBLE);
        } else if (this.ysFragment.simidaAdapter.items.size() > 0) {
            ((FmYsBinding) this.ysFragment.getBinding()).contentView.setVisibility(View.VISIBLE);
            ((FmYsBinding) this.ysFragment.getBinding()).emptyView.setVisibility(View.GONE);
        }
        ProcessManager.log("测试" + visible);
        return b21.a;
    }
}
