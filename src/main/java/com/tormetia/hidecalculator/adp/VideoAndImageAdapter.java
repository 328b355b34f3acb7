/*
 * Binds media files to grid cells that show a cover, an optional duration badge and a selection
 * mark. A full bind loads the cover through GlideUtil, as a video frame or as an image depending
 * on the media type, and formats the duration as mm:ss. The payload overload refreshes only the
 * selection icon, so a selection change notified with a payload does not reload the cover.
 */
package com.tormetia.hidecalculator.adp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.MediaFile;
import com.tormetia.hidecalculator.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;


public final class VideoAndImageAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {
    public VideoAndImageAdapter() {
        super(R.layout.item_video_image_file, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, MediaFile mediaFile) {
        String durationText;

        ImageView ivCover = holder.getView(R.id.ivCover);
        // Media type 1 is a video, shown by a frame of it
        if(mediaFile.getMediaType() == 1) {
            new GlideUtil(getContext()).dspVideo2Image(mediaFile.getPath(), ivCover);
        } else {
            // Every media type other than 1 is loaded as a still image.
            new GlideUtil(getContext()).dspImage(mediaFile.getPath(), ivCover);
        }

        TextView tvDuration = holder.getView(R.id.tvDuration);
        if(mediaFile.getDuration() > 0) {
            // A duration of 1 to 999 ms still shows, as zero seconds.
            tvDuration.setVisibility(View.VISIBLE);
            // Duration in seconds, shown as mm:ss
            long totalSeconds = mediaFile.getDuration() / 1000;
            // Minutes have no upper cap: 6000 s gives 100 minutes and prints 100:00.
            if(totalSeconds >= 60) {
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                // Example: 125000 ms is 125 s, so minutes 2 and seconds 5 print 02:05.
                if(minutes < 10) {
                    if(seconds < 10) {
                        durationText = "0" + minutes + ":0" + seconds;
                    } else {
                        durationText = "0" + minutes + ":" + seconds;
                    }
                } else if(seconds < 10) {
                    // Example: 605 s is 10 minutes and 5 seconds, printed as 10:05 with the
                    // seconds padded but not the minutes.
                    durationText = minutes + ":0" + seconds;
                } else {
                    durationText = minutes + ":" + seconds;
                }
            } else if(0 <= totalSeconds && totalSeconds < 10) {
                durationText = "00:0" + totalSeconds;
            } else {
                durationText = "00:" + totalSeconds;
            }
            tvDuration.setText(durationText);
        } else {
            // A zero or negative duration hides the badge entirely rather than showing 00:00.
            tvDuration.setVisibility(View.GONE);
        }

        ImageView ivSelect = holder.getView(R.id.ivSelect);
        // Shows vi_select when selected and vi_nselect otherwise, matching the payload overload so
        // both bind paths agree.
        if(mediaFile.getSelect()) {
            ivSelect.setImageResource(R.mipmap.vi_select);
        } else {
            ivSelect.setImageResource(R.mipmap.vi_nselect);
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, MediaFile mediaFile, List<? extends Object> list) {
        // The base call runs first; after it, only the selection icon changes, and the cover and
        // duration stay as they were.
        super.convert(holder, mediaFile, list);

        ImageView ivSelect = holder.getView(R.id.ivSelect);
        if(mediaFile.getSelect()) {
            ivSelect.setImageResource(R.mipmap.vi_select);
        } else {
            ivSelect.setImageResource(R.mipmap.vi_nselect);
        }
    }
}
