/*
 * List adapter that shows pay-result advertisement images, one ImageView per ad bean, loading each
 * image URL through the shared ImageLoader. Each row gets an AdClickListener that acts on the ad's
 * link type when tapped. When a positive width was given, the image height is scaled from the ad's
 * percent value. Views are recycled through a holder stored in the view tag.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.PayResultActivity;
import com.zalrimex.bean.PayResultAdBean;
import com.zalrimex.chunbomall.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 实现一个BaseAdapter
 * 支付结果广告适配器
 */

public class AdAdapter extends BaseAdapter {

    private final String eventCode = "20";

    /**
     * Link-type values the ad click handler switches on: 2 opens a product, 1 and 3 open a special
     * page, 4 triggers sharing.
     */
    private final String productLinkType = "2";
    private final String specialLinkType = "1";
    private final String specialLinkType2 = "3";
    private final String shareLinkType = "4";

    List<PayResultAdBean.Data.AdsBean> ads;
    Context context;
    private int imageWidth;
    PayResultActivity.ShareDataListener shareListener;

    public AdAdapter(List<PayResultAdBean.Data.AdsBean> ads, Context context, int width, PayResultActivity.ShareDataListener shareListener) {
        this.ads = ads;
        this.context = context;
        this.imageWidth = width;
        this.shareListener = shareListener;
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private class AdViewHolder {
        private ImageView adImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AdViewHolder holder;
        // The holder is created only for freshly inflated views; recycled views already carry it
        // in the tag set below.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pay_result_item, null);
            holder = new AdViewHolder();
            holder.adImage = (ImageView) view.findViewById(R.id.iv_ad);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AdViewHolder) view.getTag();
        }

        PayResultAdBean.Data.AdsBean model = ads.get(position);
        String url = model.getImage_url();
        ImageLoader.getInstance().displayImage(url, holder.adImage);

        // 点击事件
        holder.adImage.setOnClickListener(new AdClickListener(this, model, position));

        // 设置图片的高度
        if (imageWidth > 0) {
            // Percent is the ad's height-to-width ratio, parsed from a string; a string that is
            // not a number makes parseFloat throw, and a non-positive value falls back to 1,
            // giving a square image.
            float percent = Float.parseFloat(ads.get(position).getPercent());
            percent = percent <= 0 ? 1 : percent;
            // Left padding is taken on both sides. Example: width 720, padding 10, percent 0.5
            // gives 0.5 * (720 - 20) = 350 px.
            int h = (int) (percent * (imageWidth - 2 * holder.adImage.getPaddingLeft()));
            ViewGroup.LayoutParams layoutParams = holder.adImage.getLayoutParams();
            layoutParams.height = h;
            holder.adImage.setLayoutParams(layoutParams);
        }
        return view;
    }
}
