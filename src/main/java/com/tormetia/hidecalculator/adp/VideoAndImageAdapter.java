package com.tormetia.hidecalculator.adp;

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
        String str;
        MediaFile mediaFile2 = mediaFile;

        ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
        // Media type 1 is a video, shown by a frame of it
        if(mediaFile2.getMediaType() == 1) {
            // Videos get a frame as the cover and other types the image itself, both loaded from
            // the same path.
            new GlideUtil(getContext()).dspVideo2Image(mediaFile2.getPath(), ivCover);
        } else {
            new GlideUtil(getContext()).dspImage(mediaFile2.getPath(), ivCover);
        }

        TextView tvDuration = (TextView) holder.getView(R.id.tvDuration);
        if(mediaFile2.getDuration() > 0) {
            // 0 is View.VISIBLE and 8 below is View.GONE. A duration of 1 to 999 ms still shows,
            // as zero seconds.
            tvDuration.setVisibility(0);
            // Duration in seconds, shown as mm:ss
            long j = mediaFile2.getDuration() / 1000;
            // There is no hour field. 125000 ms gives 125 s, shown as 02:05, while 3725 s shows as
            // 62:05. From 100 minutes on, the minutes take three digits.
            if(j >= 60) {
                long j2 = j / 60;
                long j3 = j % 60;
                if(j2 < 10) {
                    if(j3 < 10) {
                        str = "0" + j2 + ":0" + j3;
                    } else {
                        str = "0" + j2 + ":" + j3;
                    }
                } else if(j3 < 10) {
                    str = j2 + ":0" + j3;
                } else {
                    str = j2 + ":" + j3;
                }
            } else if(0 <= j && j < 10) {
                str = "00:0" + j;
            } else {
                str = "00:" + j;
            }
            tvDuration.setText(str);
        } else {
            tvDuration.setVisibility(8);
        }

        ImageView ivSelect = (ImageView) holder.getView(R.id.ivSelect);
        if(mediaFile2.getSelect()) {
            ivSelect.setImageResource(R.mipmap.vi_select);
        } else {
            ivSelect.setImageResource(R.mipmap.vi_nselect);
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, MediaFile mediaFile, List<? extends Object> list) {
        MediaFile mediaFile2 = mediaFile;
        super.convert(holder, mediaFile2, list);

        ImageView ivSelect = (ImageView) holder.getView(R.id.ivSelect);
        if(mediaFile2.getSelect()) {
            ivSelect.setImageResource(R.mipmap.vi_select);
        } else {
            ivSelect.setImageResource(R.mipmap.vi_nselect);
        }
    }
}
