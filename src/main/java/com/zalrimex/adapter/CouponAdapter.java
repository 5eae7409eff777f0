/*
 * Shows coupons in a list, treating a row whose coupons_number is "-1" as a placeholder instead of
 * a coupon. A placeholder hides the coupon body and arrow and shows the no-use layout, with
 * ll_not_satisfy_img shown only at position 0. Other rows show the title, name and time, an arrow
 * chosen by type, and a tab background and prompt chosen by is_enable. formatDate rewrites a date
 * string using year, month and day suffixes.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.bean.CouponsInfoDetailBean;
import com.zalrimex.chunbomall.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponAdapter extends BaseAdapter{

    private Context context;
    private List<CouponsInfoDetailBean> coupons;
    private DateFormat dateFormat;

    public CouponAdapter(List<CouponsInfoDetailBean> coupons, Context context){
        this.coupons = coupons;
        this.context = context;
        this.dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return coupons != null ? coupons.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponViewHolder holder = null;
        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
            holder = new CouponViewHolder();
            holder.couponLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
            holder.notSatisfyLayout = (LinearLayout)convertView.findViewById(R.id.ll_not_satisfy_img);
            holder.noUseLayout = (LinearLayout)convertView.findViewById(R.id.ll_coupon_no_use);
            holder.tabView = convertView.findViewById(R.id.view_tab);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_coupon_name);
            holder.typeText = (TextView)convertView.findViewById(R.id.tv_coupon_type);
            holder.endDateText = (TextView)convertView.findViewById(R.id.tv_coupon_end_date);
            holder.promptText = (TextView)convertView.findViewById(R.id.tv_prompt);
            holder.showCouponText = (TextView)convertView.findViewById(R.id.tv_show_coupon);
            holder.arrowImage = (ImageView)convertView.findViewById(R.id.img_arrow_right);
            convertView.setTag(holder);
        }else{
            holder = (CouponViewHolder) convertView.getTag();
        }

        // Each position below getCount must hold a non-null entry; a null entry throws here.
        CouponsInfoDetailBean coupon = coupons.get(position);
        String couponNumber = coupon.getCoupons_number();
        if("-1".equals(couponNumber)){
            holder.couponLayout.setVisibility(View.GONE);
            // The arrow is hidden here and shown again only for type "2" below, because recycled
            // rows keep the previous row's visibility.
            holder.arrowImage.setVisibility(View.GONE);
            holder.noUseLayout.setVisibility(View.VISIBLE);
            // Only a placeholder at position 0 shows ll_not_satisfy_img; placeholders at other
            // positions hide it.
            holder.notSatisfyLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }else{
            holder.couponLayout.setVisibility(View.VISIBLE);
            holder.noUseLayout.setVisibility(View.GONE);
            holder.endDateText.setText(coupon.getTime());
            holder.nameText.setText(coupon.getTitle());
            holder.typeText.setText(coupon.getName());
            // Types "1" and "3" hide the arrow and "2" shows it. A null type throws
            // NullPointerException in the String switch, and any other value leaves the arrow as
            // the recycled row had it.
            switch(coupon.getType()){
                case "1":
                    holder.arrowImage.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.arrowImage.setVisibility(View.GONE);
                    break;
            }
            // A null is_enable throws the same way. "2" sets the green tab and hides the prompt,
            // while "3" and "4" set the gray tab and show their prompt text. Any other value
            // leaves the recycled row's tab and prompt as they were.
            switch(coupon.getIs_enable()){
                case "2" : //可用
                    holder.tabView.setBackgroundResource(R.drawable.back_coupon_green);
                    holder.promptText.setVisibility(View.GONE);
                    break;
                case "3" ://已使用
                    holder.tabView.setBackgroundResource(R.drawable.back_coupon_gray);
                    holder.promptText.setText("已使用");
                    holder.promptText.setVisibility(View.VISIBLE);
                    break;
                case "4" : //已过期
                    holder.tabView.setBackgroundResource(R.drawable.back_coupon_gray);
                    holder.promptText.setText("已过期");
                    holder.promptText.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Asks the list to rebind its visible rows from the current coupons list.
     */
    public void refresh(int length){
        notifyDataSetChanged();
    }

    class CouponViewHolder{

        private LinearLayout couponLayout;
        private LinearLayout notSatisfyLayout;
        private LinearLayout noUseLayout;
        private View tabView;
        private TextView nameText;
        private TextView typeText;
        private TextView endDateText;
        private TextView promptText;
        private TextView showCouponText;
        private ImageView arrowImage;
    }

    /**
     * Takes the text before the first space and splits it on the first of "-", "_" or "/" that it
     * contains; with three or more parts it returns part0年part1月part2日. For "a/b/c 10:00", the
     * first two separators are absent, so "/" gives [a, b, c] and the result is "a年b月c日". With no
     * space, substring throws and the source is returned unchanged. Fewer than three parts or no
     * separator also return the source. A null source returns null.
     */
    private String formatDate(String source){
       try{
           String[] stringDate = null;
           List list = new ArrayList();
           list.add("-");
           list.add("_");
           list.add("/");
           String datePart = source.substring(0,source.indexOf(" "));
           for (Iterator localIterator = list.iterator(); localIterator.hasNext();) {
               String str = (String)localIterator.next();
               if (datePart.contains(str)) {
                   stringDate = datePart.split(str);
                   break;
               }
           }
           if ((stringDate != null) && (stringDate.length >= 3)){
               return stringDate[0] + "年" + stringDate[1] + "月" + stringDate[2] + "日";
           }else{
               return source;
           }
       }catch(Exception e){
       }
       return source;
    }

}
