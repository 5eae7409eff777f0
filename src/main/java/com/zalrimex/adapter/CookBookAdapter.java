/*
 * Shows cookbook rows with a chef header, a wide cookbook picture, the name and description, and
 * an optional wish icon. getView inflates or recycles a row, sizes the picture from the screen
 * width, binds the item and attaches click listeners to the row, the chef image and, when enabled,
 * the wish icon. Those listeners read the package-private context, cookBooks, listener and
 * loginListener fields directly, and they call back into openLink to start SpecialActivity.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.tools.StringUtils;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CookBookAdapter extends BaseAdapter {

    Context context;
    List<CookBookInfoBean> cookBooks;
    ItemSelectListener listener;
    LoginRequiredListener loginListener;

    private int itemWidth;
    private boolean showWish = false;

    public CookBookAdapter(Context context, List<CookBookInfoBean> cookBooks) {

        this.context = context;
        this.cookBooks = cookBooks;

        float metricsDensity = this.context.getResources().getDisplayMetrics().density;
        // The item width is the screen width minus 20dp: a 1080px screen at density 3 gives 1080 −
        // 60 = 1020px.
        this.itemWidth = (int)(this.context.getResources().getDisplayMetrics().widthPixels - 20 * metricsDensity);

    }

    public void setItemSelectListener(ItemSelectListener listener) {

        this.listener = listener;
    }

    public void setLoginListener(LoginRequiredListener listener) {
        loginListener = listener;
    }

    /**
     * Call this before any rows are inflated. The wish icon is looked up only when a row is first
     * created, so a row built while this was false keeps a null wishIcon.
     */
    public void setShowWish(boolean show) { showWish = show; }

    @Override
    public int getCount() {
        return cookBooks != null ? cookBooks.size() : 0;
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

        CookBookViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_cookbook, null);
            holder = new CookBookViewHolder();
            holder.chefImage = (ImageView) convertView.findViewById(R.id.iv_chef);
            holder.cookbookImage = (ImageView) convertView.findViewById(R.id.iv_cookbook);
            holder.chefName = (TextView) convertView.findViewById(R.id.tv_chef);
            holder.displayName = (TextView) convertView.findViewById(R.id.tv_display);
            holder.description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.background = convertView.findViewById(R.id.v_background);

            // the cookbook image is 0.66 times as high as the item is wide
            ViewGroup.LayoutParams params = holder.cookbookImage.getLayoutParams();
            // With the 1020px width above, the picture is (int)(1020 × 0.66) = 673px high.
            params.height = (int)(itemWidth * 0.66);
            holder.cookbookImage.setLayoutParams(params);

            if (showWish) {
                holder.wishIcon = (ImageView) convertView.findViewById(R.id.iv_wish);
                holder.wishIcon.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (CookBookViewHolder)convertView.getTag();
        }

        try {
            final CookBookInfoBean cookBook = cookBooks.get(position);
            // A row with no chef name hides the chef name, image and background. The VISIBLE
            // branch shows them again on recycled rows.
            if (StringUtils.isEmpty(cookBook.getChef_name())) {
                holder.chefName.setVisibility(View.GONE);
                holder.chefImage.setVisibility(View.GONE);
                holder.background.setVisibility(View.GONE);
            } else {
                holder.chefName.setText(cookBook.getChef_name());
                ImageLoader.getInstance().displayImage(cookBook.getChef_img(), holder.chefImage, CB_Util.getLoadImage());
                holder.chefImage.setOnClickListener(new ChefClickListener(this, position, cookBook));

                holder.chefName.setVisibility(View.VISIBLE);
                holder.chefImage.setVisibility(View.VISIBLE);
                holder.background.setVisibility(View.VISIBLE);
            }

            holder.description.setText(cookBook.getDescription());
            holder.displayName.setText(cookBook.getDisplay_name());
            ImageLoader.getInstance().displayImage(cookBook.getPic_url(), holder.cookbookImage, CB_Util.getLoadImage());

            if (showWish) {
                // "1" gets wish_y and every other value gets wish_n, the same test
                // CollectClickListener uses to choose between remove and add.
                if ("1".equals(cookBook.getIscollect())) {
                    holder.wishIcon.setImageResource(R.drawable.wish_y);
                } else {
                    holder.wishIcon.setImageResource(R.drawable.wish_n);
                }

                holder.wishIcon.setOnClickListener(new CollectClickListener(this, cookBook, position, holder));
            }

            convertView.setOnClickListener(new CookBookClickListener(this, position, cookBook));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    void openLink(String url) {

        // A null url is ignored. Any other value, empty included, starts SpecialActivity with that
        // url under the "link" extra.
        if (url != null) {
            Intent intent = new Intent(context, SpecialActivity.class);
            intent.putExtra("link", url);
            context.startActivity(intent);
        }
    }

    class CookBookViewHolder {


        /**
         * Package-private so that CollectCallback can change the icon when the favourite request
         * returns.
         */
        ImageView wishIcon;
        private ImageView chefImage;
        private ImageView cookbookImage;
        private TextView chefName;
        private TextView displayName;
        private TextView description;
        private View background;
    }

    public interface ItemSelectListener {

        public void onItemSelected(int position);
    }

    public interface LoginRequiredListener {
        void onLoginRequired();
    }
}
