/*
 * Binds order items to item_evalute rows whose look depends on their review state. getView reuses
 * recycled rows through a holder in the tag and fills the name, quantity, price and image. It then
 * shows either the three rating options or a single icon for the existing score. Each bind
 * attaches new satisfy, neutral and unsatisfy listeners that keep the row position and read this
 * adapter's package-private activity and orders fields. getCount is zero for a null list, and
 * getItem and getItemId return null and 0.
 */
package com.zalrimex.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ImageUtil;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

@SuppressLint("InflateParams")
public class OrderEvaluateAdapter extends BaseAdapter {
    /**
     * Read by the three click listeners to log events and to start the rating screen.
     */
    CB_Activity activity;
    /**
     * Read by index in the click listeners when a tap arrives.
     */
    List<OrderDetailInfoListBean> orders;
    private KJBitmap imageLoader;

    public OrderEvaluateAdapter(List<OrderDetailInfoListBean> orders2, CB_Activity activity2) {
        this.orders = orders2;
        this.activity = activity2;
        this.imageLoader = KJBitmap.create();
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return this.orders != null ? this.orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the row's twelve child views so recycled rows skip findViewById.
     */
    class OrderEvaluateViewHolder {
        private ImageView evaluateIcon;
        private ImageView evaluateLine;
        private ImageView iconView;
        private TextView nameView;
        private LinearLayout neutralLayout;
        private RelativeLayout noEvaluateLayout;
        private LinearLayout noEvaluateOptionsLayout;
        private RelativeLayout evaluatedLayout;
        private TextView numberView;
        private TextView priceView;
        private LinearLayout satisfyLayout;
        private LinearLayout unsatisfyLayout;

        OrderEvaluateViewHolder() {
            Class<Hack> hackClass = Hack.class;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderEvaluateViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_evalute, null);
            holder = new OrderEvaluateViewHolder();
            holder.iconView = convertView.findViewById(R.id.iv_item_listitem_shoppingcart);
            holder.nameView = convertView.findViewById(R.id.tv_name_listitem_shoppingcart);
            holder.numberView = convertView.findViewById(R.id.tv_number);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.noEvaluateLayout = convertView.findViewById(R.id.rl_no_evalute);
            holder.evaluatedLayout = convertView.findViewById(R.id.rl_evaluted);
            holder.noEvaluateOptionsLayout = convertView.findViewById(R.id.ll_no_evalute);
            holder.satisfyLayout = convertView.findViewById(R.id.ll_satisf);
            holder.neutralLayout = convertView.findViewById(R.id.ll_yiban);
            holder.unsatisfyLayout = convertView.findViewById(R.id.ll_not_satisfy);
            holder.evaluateLine = convertView.findViewById(R.id.iv_evaluate_line);
            holder.evaluateIcon = convertView.findViewById(R.id.iv_evalute);
            convertView.setTag(holder);
        } else {
            holder = (OrderEvaluateViewHolder) convertView.getTag();
        }
        // Any exception while binding is caught, and the row is returned as filled so far,
        // skipping the listener setup further down.
        try {
            String name = this.orders.get(position).getShortname();
            String status = this.orders.get(position).getIs_review();
            String imageUrl = this.orders.get(position).getUrl();
            // The price shown here is always the sale price, unlike the listeners, which fall back
            // to the zalrimex price when the sale price is null or "0".
            holder.priceView.setText("￥" + this.orders.get(position).getSalePrice());
            holder.nameView.setText(name);
            holder.numberView.setText("x " + this.orders.get(position).getSkuNum());
            // is_review "0" means unrated: the options and the divider line show and the rated
            // block hides. Any other value shows the rated block instead. Each branch sets all
            // four views because rows are recycled.
            if (status.equals("0")) {
                holder.noEvaluateLayout.setVisibility(View.VISIBLE);
                holder.evaluatedLayout.setVisibility(View.GONE);
                holder.noEvaluateOptionsLayout.setVisibility(View.VISIBLE);
                holder.evaluateLine.setVisibility(View.VISIBLE);
            } else {
                holder.evaluateLine.setVisibility(View.GONE);
                holder.noEvaluateLayout.setVisibility(View.GONE);
                holder.evaluatedLayout.setVisibility(View.VISIBLE);
                holder.noEvaluateOptionsLayout.setVisibility(View.GONE);
                // Only the first review's score picks the icon: "3" gives the satisfied icon, "2"
                // the neutral one, and null or any other value the unsatisfied one.
                String score = this.orders.get(position).getReview().get(0).getScore();
                if (score == null || !score.equals("3")) {
                    if (score == null || !score.equals("2")) {
                        holder.evaluateIcon.setBackgroundResource(R.drawable.don_not_satisfy_two);
                    } else {
                        holder.evaluateIcon.setBackgroundResource(R.drawable.yi_ban_two);
                    }
                } else {
                    holder.evaluateIcon.setBackgroundResource(R.drawable.satisfy_two);
                }
            }
            ImageUtil.displayImage(imageUrl, holder.iconView, R.drawable.mo_ren);
            // Listeners are replaced on every bind so that a recycled row acts on its new
            // position.
            holder.satisfyLayout.setOnClickListener(new SatisfyClickListener(this, position));
            holder.neutralLayout.setOnClickListener(new NeutralClickListener(this, position));
            holder.unsatisfyLayout.setOnClickListener(new UnsatisfyClickListener(this, position));
            return convertView;
        } catch (Exception e) {
            return convertView;
        }
    }
}
