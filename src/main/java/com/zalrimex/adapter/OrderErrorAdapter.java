/*
 * Shows a list of order problems that mixes three row kinds, picked by each Bean_List_Object's
 * state: 0 is a title holding a String, 1 a ListOE_CentreBean_shopping item and 2 a
 * Bean_ListOE_CentreBean_order item. On first use, getView inflates the layout and holder for the
 * row's kind and tags the view with it; otherwise it reuses the tagged holder of a recycled view.
 * It then hands off to bindTitle, bindShoppingItem or bindOrderItem. Kinds 1 and 2 share one
 * layout and holder class, and their bind methods hide every text view first and re-show only
 * those with data, so a recycled row keeps no stale fields. Images load through Universal Image
 * Loader's singleton with options built once in the constructor.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.Bean_ListOE_CentreBean_order;
import com.zalrimex.bean.ListOE_CentreBean_shopping;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.homehome.bean.Bean_List_Object;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 有误订单Adapter
 */
public class OrderErrorAdapter extends BaseAdapter {

    private Context context;
    private List<Bean_List_Object> items;// 所有数据项
    private DisplayImageOptions imageOptions;// 图片设置

    public OrderErrorAdapter(Context context, List<Bean_List_Object> items) {
        this.context = context;
        this.items = items;
        // Built once and reused for every image load, with mo_ren_class as the drawable passed in.
        imageOptions = ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The state doubles as the view type, so it must be 0, 1 or 2: ListView requires types
        // below getViewTypeCount, and the switches in getView handle only those three values.
        return items.get(position).getState();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is read once and decides both the layout to inflate and the bind method to
        // call.
        int type = getItemViewType(position);
        Log.i("TAG", "type = " + type);

        // First use for this type: inflate the matching layout, find its views, record the type
        // and store the holder as the tag before binding.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = View.inflate(context, R.layout.item_order_erron_title, null);
                    TitleViewHolder t_holder = new TitleViewHolder();
                    t_holder.title = (TextView) convertView.findViewById(R.id.tv_order_erron_title);

                    t_holder.type = type;
                    convertView.setTag(t_holder);
                    // An exception while binding is caught, and the inflated row is returned as it
                    // stands.
                    try {
                        convertView = bindTitle(position, convertView, parent, t_holder);
                    } catch (Exception e) {
                    }

                    break;
                case 1:
                    // Kinds 1 and 2 inflate the same list layout and fill the same ItemViewHolder;
                    // only the bind method differs.
                    convertView = View.inflate(context, R.layout.item_order_erron_list, null);
                    ItemViewHolder s_holder = new ItemViewHolder();
                    s_holder.image = (ImageView) convertView.findViewById(R.id.iv_order_erron_item_img);
                    s_holder.name = (TextView) convertView.findViewById(R.id.tv_order_erron_item_name);
                    s_holder.subName = (TextView) convertView.findViewById(R.id.tv_order_erron_item_subname);
                    s_holder.specifications = (TextView) convertView.findViewById(R.id.tv_order_erron_item_specifications);
                    s_holder.price = (TextView) convertView.findViewById(R.id.tv_order_erron_item_price);
                    s_holder.oldPrice = (TextView) convertView.findViewById(R.id.tv_order_erron_item_price_old);
                    s_holder.slogan = (TextView) convertView.findViewById(R.id.tv_order_erron_item_slogan);
                    s_holder.type = type;
                    convertView.setTag(s_holder);
                    try {
                        convertView = bindShoppingItem(position, convertView, parent, s_holder);
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    convertView = View.inflate(context, R.layout.item_order_erron_list, null);
                    ItemViewHolder o_holder = new ItemViewHolder();
                    o_holder.image = (ImageView) convertView.findViewById(R.id.iv_order_erron_item_img);
                    o_holder.name = (TextView) convertView.findViewById(R.id.tv_order_erron_item_name);
                    o_holder.subName = (TextView) convertView.findViewById(R.id.tv_order_erron_item_subname);
                    o_holder.specifications = (TextView) convertView.findViewById(R.id.tv_order_erron_item_specifications);
                    o_holder.price = (TextView) convertView.findViewById(R.id.tv_order_erron_item_price);
                    o_holder.oldPrice = (TextView) convertView.findViewById(R.id.tv_order_erron_item_price_old);
                    o_holder.slogan = (TextView) convertView.findViewById(R.id.tv_order_erron_item_slogan);
                    o_holder.type = type;
                    convertView.setTag(o_holder);
                    try {
                        convertView = bindOrderItem(position, convertView, parent, o_holder);
                    } catch (Exception e) {
                    }

                    break;
            }
        } else {
            // ListView hands back only a view made for the same type, so the tag cast matches the
            // holder built on first use.
            switch (type) {
                case 0:
                    try {
                        convertView = bindTitle(position, convertView, parent, (TitleViewHolder) convertView.getTag());
                    } catch (Exception e) {
                    }
                    break;
                case 1:
                    try {
                        convertView = bindShoppingItem(position, convertView, parent, (ItemViewHolder) convertView.getTag());
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        convertView = bindOrderItem(position, convertView, parent, (ItemViewHolder) convertView.getTag());
                    } catch (Exception e) {
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * 数据绑定（绑定标题）
     */
    private View bindTitle(int position, View convertView, ViewGroup parent, TitleViewHolder holder) {
        // Title items must hold a String. A null or empty string leaves the title text as it was.
        String content = (String) items.get(position).getContent();

        if (content != null && !"".equals(content)) {
            holder.title.setText(content);
        }

        return convertView;
    }

    /**
     * 数据绑定（绑定商品项）
     */
    private View bindShoppingItem(int position, View convertView, ViewGroup parent, ItemViewHolder holder) {
        ListOE_CentreBean_shopping content = (ListOE_CentreBean_shopping) items.get(position).getContent();

        if (content == null) {
            return null;
        }

        // Hidden first so a recycled row shows only the fields this item fills; sub-name and old
        // price are never re-shown here.
        holder.name.setVisibility(View.GONE);
        holder.subName.setVisibility(View.GONE);
        holder.specifications.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        holder.oldPrice.setVisibility(View.GONE);
        holder.slogan.setVisibility(View.GONE);

        //设置图片
        try {
            // With no URL, the pending load for this recycled ImageView is cancelled so a late
            // image cannot land on it, then the drawable is cleared and mo_ren_class is set as the
            // background.
            if (content.getUrl() == null) {
                ImageLoader.getInstance().cancelDisplayTask(holder.image);
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundResource(R.drawable.mo_ren_class);
            } else {
                Log.i("TAG", "--img---  :" + content.getUrl());
                ImageLoader.getInstance().displayImage(content.getUrl(), holder.image, imageOptions);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //设置名称
        try {
            // Each field has its own try, so a failing getter still lets the later fields bind.
            if (content.getShortname() != null && !"".equals(content.getShortname())) {
                holder.name.setText(content.getShortname());
                holder.name.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        //设置规格
        try {
            if (content.getSpecifications() != null && !"".equals(content.getSpecifications())) {
                holder.specifications.setText(content.getSpecifications());
                holder.specifications.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //设置价格
        try {
            // The price is shown for every shopping item, prefixed with ￥.
            holder.price.setText("￥" + content.getPrice());
            holder.price.setVisibility(View.VISIBLE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //设置信息
        try {
            // Zero stock shows "售罄". Otherwise the slogan appears only when the bought count
            // exceeds the stock: sku_num 5 with stockNum 2 gives "您购买了5件，库存仅剩2件", while 5 with 10
            // leaves it hidden.
            if (content.getStockNum() == 0) {
                holder.slogan.setText("售罄");
                holder.slogan.setVisibility(View.VISIBLE);
            } else if (content.getSku_num() != 0 && content.getStockNum() != 0 && content.getStockNum() < content.getSku_num()) {
                holder.slogan.setText("您购买了" + content.getSku_num() + "件，库存仅剩" + content.getStockNum() + "件");
                holder.slogan.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
        }

        return convertView;
    }

    /**
     * 数据绑定（绑定订单项）
     */
    private View bindOrderItem(int position, View convertView, ViewGroup parent, ItemViewHolder holder) {
        Bean_ListOE_CentreBean_order content = (Bean_ListOE_CentreBean_order) items.get(position).getContent();

        // Same hide-then-show order as bindShoppingItem; only the image, name and slogan are
        // filled for order items.
        holder.name.setVisibility(View.GONE);
        holder.subName.setVisibility(View.GONE);
        holder.specifications.setVisibility(View.GONE);
        holder.price.setVisibility(View.GONE);
        holder.oldPrice.setVisibility(View.GONE);
        holder.slogan.setVisibility(View.GONE);

        //设置图片
        try {
            if (content.getUrl() == null) {
                ImageLoader.getInstance().cancelDisplayTask(holder.image);
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundResource(R.drawable.mo_ren_class);
            } else {
                Log.i("TAG", "--img---  :" + content.getUrl());
                ImageLoader.getInstance().displayImage(content.getUrl(), holder.image, imageOptions);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //设置名称
        try {
            // Order items take their name from getName, not from getShortname as shopping items
            // do.
            if (content.getName() != null && !"".equals(content.getName())) {
                holder.name.setText(content.getName());
                holder.name.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        //设置信息
        try {
            // The slogan is always shown for order items: num 0 gives "售罄", and num 3 gives
            // "库存仅剩3件".
            if (content.getNum() == 0) {
                holder.slogan.setText("售罄");
                holder.slogan.setVisibility(View.VISIBLE);
            }else{
                holder.slogan.setText("库存仅剩" + content.getNum() + "件");
                holder.slogan.setVisibility(View.VISIBLE);
            }
        } catch (Exception e1) {
        }

        return convertView;
    }

    /**
     * 存放基本信息
     */
    static class BaseViewHolder {
        /**
         * Set from the view type when the holder is created.
         */
        public int type;
    }

    /**
     * 存放标题信息
     */
    static class TitleViewHolder extends BaseViewHolder {
        public TextView title;
    }

    /**
     * 存放具体信息
     */
    static class ItemViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name;
        public TextView subName;
        public TextView specifications;
        public TextView price;
        public TextView oldPrice;
        public TextView slogan;
    }

}
