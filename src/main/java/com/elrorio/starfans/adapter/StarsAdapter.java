/*
 * Binds each StarBean to an item_stars row, showing a circle-cropped avatar loaded by Glide with
 * the stage name under it. BaseQuickAdapter calls convert for each row it shows and reuses view
 * holders.
 */
package com.elrorio.starfans.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.StarBean;

public class StarsAdapter extends BaseQuickAdapter<StarBean, BaseViewHolder> {

    public StarsAdapter() {
        super(R.layout.item_stars);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        // 没有头像的“全部”项使用本地图标
        if(TextUtils.isEmpty(item.getAvatar()) && "全部".equals(item.getStage_name())) {
            Glide.with(getContext())
                    .load(R.drawable.ic_star_all)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.iv_default_avatar)
                    .into(imageView);
        } else {
            // Any other star takes this branch, including one named "全部" that has an avatar. The
            // two branches differ only in what they load; both use the same circle crop and
            // placeholder.
            Glide.with(getContext())
                    .load(item.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.drawable.iv_default_avatar)
                    .into(imageView);

        }
        helper.setText(R.id.tv_name, item.getStage_name());
    }
}
