/*
 * Handles taps and long presses on SimiSinglIVAdapter items, using the SimidaAdapter given at
 * construction for its view model and context. A long press switches the whole list into editing
 * mode with the pressed item selected. A normal tap then toggles selection while editing, or
 * otherwise opens an image or video activity depending on the item's data type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.tormetia.hidecalculator.act.BigImageViewAct;
import com.tormetia.hidecalculator.act.VideoPlayAct;
import com.tormetia.hidecalculator.adp.SimiSinglIVAdapter;
import com.tormetia.hidecalculator.adp.SimidaAdapter;
import com.tormetia.hidecalculator.beans.SingleSimiItem;
import com.tormetia.hidecalculator.vm.YSFMVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SimiItemClickListener implements OnItemLongClickListener, OnItemClickListener {

    public final SimidaAdapter adapter;

    public SimiItemClickListener(SimidaAdapter simidaAdapter) {
        this.adapter = simidaAdapter;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter simiAdapter, View view, int position) {
        SimidaAdapter simidaAdapter = this.adapter;
        SimiSinglIVAdapter simiSinglIVAdapter = (SimiSinglIVAdapter) simiAdapter;
        // The pressed item is selected before every item is switched to editing, so the long press
        // counts as the first selection.
        simiSinglIVAdapter.getData().get(position).setSelected(true);
        for (SingleSimiItem item : simiSinglIVAdapter.getData()) {
            item.setEditing(true);
        }
        // The view model and its isEditing field may be null; in that case only the item flags
        // change.
        YSFMVM ysfmvm = simidaAdapter.viewModel;
        if (ysfmvm != null) {
            ObservableField editMode = ysfmvm.isEditing;
            if (editMode != null) {
                editMode.set(Boolean.TRUE);
            }
        }
        // Refreshes the whole list because every item's editing flag changed; returning true
        // consumes the long press.
        simiSinglIVAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter simiAdapter, View view, int position) {
        SimidaAdapter simidaAdapter = this.adapter;
        SimiSinglIVAdapter simiSinglIVAdapter = (SimiSinglIVAdapter) simiAdapter;
        SingleSimiItem singleSimiItem = simiSinglIVAdapter.getData().get(position);
        if (singleSimiItem.getEditing()) {
            singleSimiItem.setSelected(!singleSimiItem.getSelected());
            // Only the tapped row changed, so a single-item refresh is enough.
            simiSinglIVAdapter.notifyItemChanged(position);
        } else if (Intrinsics.areEqual(singleSimiItem.getDataType(), "img")) {
            simidaAdapter.getContext().startActivity(new Intent(simidaAdapter.getContext(), BigImageViewAct.class).putExtra("IMAGE_URL", singleSimiItem.getCover()));
        } else {
            simidaAdapter.getContext().startActivity(new Intent(simidaAdapter.getContext(), VideoPlayAct.class).putExtra("VIDEO_URL", singleSimiItem.getRealPath()));
        }
    }
}
