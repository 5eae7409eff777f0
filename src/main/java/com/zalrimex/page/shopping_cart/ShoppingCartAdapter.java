/*
 * Drives a shopping-cart ListView whose rows come in five kinds, chosen by each BeanSC's state:
 * title (0), active product (1), dimmed product (2), shopping bag (3) and promotion header (4).
 * getView either inflates a new row and stores a holder in its tag, or rebinds a recycled row
 * through that holder. The bind methods fill the views from the item and then attach listeners
 * that receive this adapter. Several fields are shared across rows: clickedPosition, checkAll,
 * countEdit, bagLayout and animating. Each bind overwrites them, so their values depend on the
 * order in which rows are bound. postChoose sends check-state changes to the server.
 */
package com.zalrimex.page.shopping_cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_MA_RelativeLayout;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.VLog;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class ShoppingCartAdapter extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;
    private KJBitmap imageLoader;
    /**
     * Indexed by list position. Each element's state decides both the row layout and the type its
     * getObject() is cast to.
     */
    List<BeanSC> items;
    List<BeanShoppingCartProductIdList> productIdList;
    FragmentHomeShoppingcart fragment;
    /**
     * Created hidden in the constructor. Nothing else in this class shows or dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * Along with countEdit and bagLayout, points at the views of the most recently inflated or
     * bound bag row. Listeners built with this adapter can reach them.
     */
    CheckBox checkAll;
    TextView countEdit;
    /**
     * Set to true by animateToBag, and nothing in this class sets it back. From then on, every bag
     * bind forces bagLayout visible.
     */
    boolean animating = false;
    private RelativeLayout bagLayout;
    
    /**
     * Position of the last title row bound. bindProduct uses it to compute the offset of dimmed
     * products below that title.
     */
    private int clickedPosition = 0;

    public ShoppingCartAdapter(FragmentHomeShoppingcart fragment,
                               List<BeanSC> items) {
        super();
        this.fragment = fragment;
        activity = fragment.getHostActivity();
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        productIdList = new ArrayList<BeanShoppingCartProductIdList>();
        imageLoader = KJBitmap.create();

        progressDialog = ProgressDialogView.createDialog(fragment.getHostActivity());
        progressDialog.setMessage("正在添加至购物车");
        // Dismissing right after creation leaves the dialog ready with its message but not on
        // screen.
        progressDialog.dismiss();


    }

    @Override
    public int getCount() {
        // A null list counts as empty. The other accessors index items directly and assume it is
        // non-null.
        return items == null ? 0 : items.size();
    }
    //获取condition
    @Override
    public int getItemViewType(int position) {
        // The item's state doubles as the view type, so it must lie in 0..4 to match
        // getViewTypeCount. ListView uses it to hand back only convertViews of the same kind.
        return items.get(position).getState();
    }

    //有多少个condition
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    //获取传入位置的数据
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids are not stable when items shift.
        return position;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Both switches map the same states to layouts. A state outside 0..4 falls through,
        // returning the passed view unchanged, or null when none was passed.
        int state = getItemViewType(paramInt);
        View result = paramView;
        // With no recycled view, a fresh row is inflated and bound. Otherwise the holder stored in
        // the tag is reused, which relies on ListView only passing back views of the same type.
        if (result == null) {
            try {
                switch (state) {
                    case 1:
                        result = inflateProduct(paramView, null, state, paramInt, 1);
                        break;
                    case 2:
                        result = inflateProduct(paramView, null, state, paramInt, 2);
                        break;
                    case 0:
                        result = inflateTitle(paramView, null, paramInt);
                        break;
                    case 3:
                        result = inflateBag(paramView, null, paramInt);
                        break;
                    case 4:
                        result = inflatePromotionTitle(paramView, null, paramInt);
                        break;
                }
            } catch (Exception localException) {
                // 出错时保留原视图
            }
        } else {
            try {
                switch (state) {
                    case 1:
                        // States 1 and 2 share the ProductHolder layout. The last argument tells
                        // bindProduct whether to wire the controls (1) or dim the row (2).
                        result = bindProduct(paramInt, paramView, (ProductHolder) paramView.getTag(), 1);
                        break;
                    case 2:
                        result = bindProduct(paramInt, paramView, (ProductHolder) paramView.getTag(), 2);
                        break;
                    case 0:
                        result = bindTitle(paramInt, paramView, (TitleHolder) paramView.getTag());
                        break;
                    case 3:
                        result = bindBag(paramInt, paramView, (BagHolder) paramView.getTag());
                        break;
                    case 4:
                        result = bindPromotion(paramInt, paramView, (PromotionHolder) paramView.getTag());
                        break;
                }
            } catch (Exception localException) {
                // 出错时保留原视图
            }
        }
        return result;
    }
    /**
     * Looks up the title views once, keeps them in a TitleHolder tag, and binds immediately. A
     * bind failure is swallowed, so the unbound row is still returned.
     */
    private View inflateTitle(View paramView, final BaseHolder paramBaseHolder, final int paramInt) {
        View localView = this.inflater.inflate(R.layout.listitem_shopping_title, null);
        TitleHolder localTitleHolder = new TitleHolder();
        localTitleHolder.margin = localView.findViewById(R.id.view_margin_top);
        localTitleHolder.titleLayout = (LinearLayout) localView.findViewById(R.id.ll_title_layout);
        localTitleHolder.icon = (ImageView) localView.findViewById(R.id.img_title);
        localTitleHolder.arrow = (ImageView) localView.findViewById(R.id.img_arrows);
        localTitleHolder.title = (TextView) localView.findViewById(R.id.tv_title);
        // bindTitle only fills the row when the holder's viewType is 0, so this marker must stay
        // set.
        localTitleHolder.viewType = 0;
        localView.setTag(localTitleHolder);
        try {
            localView = bindTitle(paramInt, localView, (TitleHolder) localView.getTag());
        } catch (Exception localException) {
        }
        return localView;
    }

    private View inflatePromotionTitle(View paramView, final BaseHolder paramBaseHolder, final int paramInt) {
        View localView = this.inflater.inflate(R.layout.listitem_shopping_title_promotion, null);
        PromotionHolder localPromotionHolder = new PromotionHolder();
        localPromotionHolder.tag = ((TextView) localView.findViewById(R.id.tv_tag));
        localPromotionHolder.title = ((TextView) localView.findViewById(R.id.tv_title));
        localPromotionHolder.link = ((TextView) localView.findViewById(R.id.tv_link));
        localPromotionHolder.viewType = 4;
        localView.setTag(localPromotionHolder);
        try {
            localView = bindPromotion(paramInt, localView, (PromotionHolder) localView.getTag());
        } catch (Exception localException) {
        }
        return localView;
    }
    /**
     * paramInt2 is the position and paramInt3 the state (1 or 2). viewType is recorded as 1 for
     * both, since both use the same holder layout.
     */
    private View inflateProduct(View paramView, final BaseHolder paramBaseHolder, final int paramInt1, final int paramInt2, final int paramInt3) {
        View localView = this.inflater.inflate(R.layout.listitem_shoppingcart, null);
        ProductHolder localProductHolder = new ProductHolder();
        localView = bindProductViews(localView, localProductHolder);
        localProductHolder.viewType = 1;
        localView.setTag(localProductHolder);
        try {
            localView = bindProduct(paramInt2,
                    localView, (ProductHolder) localView.getTag(), paramInt3);
        } catch (Exception localException) {
        }
        return localView;
    }

    /**
     * Besides building the BagHolder, points checkAll and countEdit at this row's checkbox and
     * count before binding. setBagCheckClick and setBagSelectClick, run during the bind, attach
     * listeners through those fields.
     */
    private View inflateBag(View paramView, final BaseHolder paramBaseHolder, final int paramInt) {
        View localView1 = this.inflater.inflate(R.layout.listitem_shoppingbag, null);
        BagHolder localBagHolder = new BagHolder();
        View localView2 = localView1;
        BagHolder result = localBagHolder;
        result.icon = (ImageView) localView2.findViewById(R.id.iv_item_listitem_shoppingcart);
        result.name = (TextView) localView2.findViewById(R.id.tv_name_listitem_shoppingcart);
        result.spec = (TextView) localView2.findViewById(R.id.tv_norms_listitem_shoppingcart);
        result.check = (CheckBox) localView2.findViewById(R.id.cb_item_listitem_shoppingcart);
        this.checkAll = result.check;
        result.price = (TextView) localView2.findViewById(R.id.tv_price_listitem_shoppingcart);
        result.down = (TextView) localView2.findViewById(R.id.tv_down_listitem_shoppingcart);
        result.up = (TextView) localView2.findViewById(R.id.tv_up_listitem_shoppingcart);
        result.count = (TextView) localView2.findViewById(R.id.tv_count_edit_listitem_shoppingcart);
        this.countEdit = result.count;
        result.bagLayout = (LinearLayout) localView2.findViewById(R.id.ll_bag);
        result.arrow = (ImageView) localView2.findViewById(R.id.img_up_dowm);
        result.container = (RelativeLayout) localView2.findViewById(R.id.rl_bag);
        result.viewType = 3;
        localView2.setTag(result);
        try {
            localView2 = bindBag(paramInt,
                    localView2, (BagHolder) localView2.getTag());
        } catch (Exception localException) {
        }
        return localView2;
    }

    /**
     * The fields before the try are required by fillProduct and bindProduct.
     */
    private View bindProductViews(View paramView,
                                  ProductHolder paramProductHolder) {
        paramProductHolder.check = ((CheckBox) paramView.findViewById(R.id.cb_item_listitem_shoppingcart));
        paramProductHolder.price = ((TextView) paramView.findViewById(R.id.tv_price_listitem_shoppingcart));
        paramProductHolder.box = ((LinearLayout) paramView.findViewById(R.id.ll_b_listitem_shoppingcart));
        paramProductHolder.up = ((TextView) paramView.findViewById(R.id.tv_up_listitem_shoppingcart));
        paramProductHolder.down = ((TextView) paramView.findViewById(R.id.tv_down_listitem_shoppingcart));
        paramProductHolder.name = ((TextView) paramView.findViewById(R.id.tv_name_listitem_shoppingcart));
        paramProductHolder.image = ((ImageView) paramView.findViewById(R.id.iv_item_listitem_shoppingcart));
        paramProductHolder.spec = ((TextView) paramView.findViewById(R.id.tv_norms_listitem_shoppingcart));
        paramProductHolder.count = ((TextView) paramView.findViewById(R.id.tv_count_edit_listitem_shoppingcart));
        paramProductHolder.inventory = ((TextView) paramView.findViewById(R.id.tv_inventory));
        paramProductHolder.infoLayout = ((CB_MA_RelativeLayout) paramView.findViewById(R.id.rl_product_info));
        paramProductHolder.divider = paramView.findViewById(R.id.view_dividing);
        // The last four views are wrapped separately. A cast failure here leaves that field and
        // the ones after it null instead of aborting the inflate.
        try{
            paramProductHolder.layout = ((LinearLayout) paramView.findViewById(R.id.ll_shopping_layout));
            paramProductHolder.delete = ((ImageView) paramView.findViewById(R.id.im_delete_listitem_shoppingcart));
            paramProductHolder.triangle = paramView.findViewById(R.id.view_zenpin_list_triangle);
            paramProductHolder.promotions = ((LinearLayout) paramView.findViewById(R.id.ll_zenpin));
        }catch(Exception e){
        }
        return paramView;
    }

    private View bindTitle(int paramInt, View paramView, TitleHolder paramTitleHolder) {
        if (paramTitleHolder.viewType == 0) {
            // Recording the title position here makes the later dimmed-product offsets relative to
            // whichever title was bound most recently.
            this.clickedPosition = paramInt;
            paramTitleHolder.title.setText("不好意思，以下商品不在配送区域");
            paramTitleHolder.icon.setBackgroundResource(R.drawable.yu_shou_icon);
            paramTitleHolder.arrow.setVisibility(View.GONE);
            paramTitleHolder.margin.setVisibility(View.VISIBLE);
            paramTitleHolder.titleLayout.setBackgroundColor(-2314);
            paramTitleHolder.titleLayout.setAlpha(0.8F);
        }
        return paramView;
    }

    /**
     * The promotion header text and the tag come from the item's BeanSC_title_promotion. The title
     * colour depends on whether status equals 1.
     */
    private View bindPromotion(int paramInt, final View paramView, PromotionHolder paramPromotionHolder) {
        View localView = paramView;
        BeanSC localBeanSC = this.items.get(paramInt);
        final BeanSC_title_promotion localBeanSC_title_promotion = (BeanSC_title_promotion) localBeanSC.getObject();
        paramPromotionHolder.tag.setText(localBeanSC_title_promotion.getPromotion_tag());
        if (localBeanSC_title_promotion.getStatus() == 1) {
            paramPromotionHolder.title.setTextColor(-1614012);
        } else {
            paramPromotionHolder.title.setTextColor(-13421773);
        }
        paramPromotionHolder.title.setText(localBeanSC_title_promotion.getPromotion_title());
        // An empty link title hides the link. Otherwise the link is shown with a click listener
        // bound to this promotion, so a recycled row never keeps a stale link.
        if (CB_Util.isNull(localBeanSC_title_promotion.getLink_title())) {
            paramPromotionHolder.link.setVisibility(View.GONE);
        } else {
            paramPromotionHolder.link.setText(localBeanSC_title_promotion.getLink_title());
            paramPromotionHolder.link.setVisibility(View.VISIBLE);
            paramPromotionHolder.link.setOnClickListener(new PromotionClickListener(this, localBeanSC_title_promotion));
        }
        return localView;
    }


    /**
     * Fills the views first, then branches on the state. An active row (1) gets check, step, and
     * quantity-dialog listeners. A dimmed row (2) has those cleared and hidden. Open and delete
     * handlers are attached in both cases.
     */
    private View bindProduct(int paramInt1, View paramView, ProductHolder paramProductHolder, int paramInt2) {
        BeanSC localBeanSC = this.items.get(paramInt1);
        BeanSC_product localBeanSC_product = (BeanSC_product) localBeanSC.getObject();
        fillProduct(paramInt1, paramProductHolder, localBeanSC_product);
        // Position as a string, passed to setQuantityClick for active rows.
        String str = paramInt1 + "";
        if (paramInt2 == 1) {
            // Full opacity is restored because a recycled view may have been dimmed as a state-2
            // row.
            paramProductHolder.layout.setAlpha(1.0F);
            setProductCheckClick(paramProductHolder.check, paramInt1, localBeanSC_product);
            setProductSelectClick(paramProductHolder, paramProductHolder.up, paramInt1, true, localBeanSC_product);
            setProductSelectClick(paramProductHolder, paramProductHolder.down, paramInt1, false, localBeanSC_product);
            setQuantityClick(paramProductHolder, paramInt1, localBeanSC_product, str + "");

        } else {
            // Offset from the last bound title, for example a title at position 5 and this row at
            // 7 gives 7 - 5 - 1 = "1".
            str = paramInt1 - this.clickedPosition - 1 + "";
            paramProductHolder.layout.setAlpha(0.6F);
            // Runs after fillProduct, which may have made the checkbox or inventory note visible.
            // These lines override that for dimmed rows and remove the old listeners from recycled
            // views.
            paramProductHolder.check.setOnClickListener(null);
            paramProductHolder.check.setVisibility(View.GONE);
            paramProductHolder.inventory.setVisibility(View.GONE);
            paramProductHolder.up.setOnClickListener(null);
            paramProductHolder.down.setOnClickListener(null);
            paramProductHolder.count.setOnClickListener(null);
        }
        setProductClick(paramInt1, paramProductHolder, localBeanSC_product);
        setDeleteClick(paramInt1, paramProductHolder, localBeanSC_product.getBigData() + "");
        // The divider is set either way because recycled views keep the previous visibility.
        if (localBeanSC_product.is_dividing()) {
            paramProductHolder.divider.setVisibility(View.VISIBLE);
        } else {
            paramProductHolder.divider.setVisibility(View.GONE);

        }
        return paramView;
    }

    /**
     * The order matters for click listeners. setBagSelectClick puts one listener on countEdit and
     * setBagEditClick puts another on the row's count. bindBag then replaces the count listener
     * again, so the last one set wins.
     */
    private View bindBagContent(int paramInt, View paramView, BagHolder paramBagHolder, int paramInt2) {
        BeanSC_shoppingbag localBeanSC_shoppingbag = (BeanSC_shoppingbag) this.items.get(paramInt).getObject();
        paramBagHolder.container.setBackgroundColor(Color.WHITE);
        fillBag(paramInt, paramBagHolder, localBeanSC_shoppingbag);
        setBagCheckClick(paramInt, localBeanSC_shoppingbag);
        setBagSelectClick(paramBagHolder.up, paramBagHolder.down, paramBagHolder.count, paramBagHolder.check, paramInt, true, localBeanSC_shoppingbag);
        setBagEditClick(paramBagHolder.count, paramInt, localBeanSC_shoppingbag);
        return paramView;
    }

    /**
     * After the shared content bind, repoints the adapter-wide bag fields at this row. The check
     * state and quantity are restored from FragmentHomeShoppingcart's static shoppingBagSelected
     * and shoppingBagQuantity. Up, down, and count get their final listeners here.
     */
    private View bindBag(int paramInt, final View paramView, BagHolder paramBagHolder) {
        bindBagContent(paramInt, paramView, paramBagHolder, 1);
        if (paramBagHolder.icon != null) {
            paramBagHolder.icon.setBackgroundResource(R.drawable.shopping_bag);
        }
        if (paramBagHolder.check != null) {
            paramBagHolder.check.setChecked(FragmentHomeShoppingcart.shoppingBagSelected);
        }
        if (paramBagHolder.container != null) {
            this.bagLayout = paramBagHolder.container;
        }
        if (paramBagHolder.check != null) {
            this.checkAll = paramBagHolder.check;
        }
        if (paramBagHolder.count != null) {
            this.countEdit = paramBagHolder.count;
        }
        // Once an animation has run, the bag container is forced visible on every rebind, so it
        // does not collapse when the row is recycled.
        if ((this.animating) && (this.bagLayout != null)) {
            this.bagLayout.setVisibility(View.VISIBLE);
        }
        // When the bag is selected and every view is present, the checkbox is ticked and
        // animateToBag scrolls to this row and animates it.
        if ((FragmentHomeShoppingcart.shoppingBagSelected)
                && (this.checkAll != null)
                && (paramBagHolder.arrow != null)
                && (paramBagHolder.container != null)) {
            this.checkAll.setChecked(true);
            animateToBag(paramBagHolder.arrow, paramBagHolder.container, paramInt);
        }
        if (countEdit != null) {
            countEdit.setText("" + FragmentHomeShoppingcart.shoppingBagQuantity);
        }
        // These listeners replace any earlier ones on the same views. For countEdit,
        // SetNumberDialogListener overrides the two listeners set during bindBagContent.
        paramBagHolder.up.setOnClickListener(new QuantityIncrementListener(this));
        paramBagHolder.down.setOnClickListener(new QuantityDecrementListener(this));
        countEdit.setOnClickListener(new SetNumberDialogListener(this));
        checkAll.setChecked(FragmentHomeShoppingcart.shoppingBagSelected);
        setExpandClick(paramBagHolder.bagLayout, paramBagHolder.arrow, paramBagHolder.container, paramInt);
        return paramView;
    }

    private void fillProduct(int paramInt,
                             ProductHolder paramProductHolder, BeanSC_product paramBeanSC_product) {
        // A null holder or product leaves the row untouched.
        if (paramProductHolder != null && paramBeanSC_product != null) {
            paramProductHolder.check.setChecked(paramBeanSC_product.isIscheck());
            paramProductHolder.name.setText(paramBeanSC_product.getShortname() == null ? "" : paramBeanSC_product.getShortname());
            String str = paramBeanSC_product.getSpec();
            String is_limit;
            if (!CB_Util.isNull(str)) {
                paramProductHolder.spec.setVisibility(View.VISIBLE);
                paramProductHolder.spec.setText(str);
            } else {
                str = paramBeanSC_product.getSubname();
                if (!CB_Util.isNull(str)) {
                    paramProductHolder.spec.setVisibility(View.VISIBLE);
                    paramProductHolder.spec.setText(str);
                }
            }
            is_limit = paramBeanSC_product.getIs_limit();
            // When is_limit is "1" the row shows the sale price, otherwise the regular price.
            if (is_limit!= null && "1".equals(is_limit)) {//参与促销
                paramProductHolder.price.setText(paramBeanSC_product.getSale_price() + "");
            } else {
                paramProductHolder.price.setText(paramBeanSC_product.getZalrimex_price() + "");
            }
            paramProductHolder.count.setText(paramBeanSC_product.getQuantity()+ "");
            String is_inventory = paramBeanSC_product.getIs_inventory();//判断库存
            // When is_inventory is "2" the inventory note is shown, and the checkbox appears only
            // for a logged-in user. Any other value shows the checkbox and hides the note.
            if (is_inventory != null  &&  "2".equals(is_inventory)) {
                paramProductHolder.name.setTextColor(Color.parseColor(""));
                paramProductHolder.price.setTextColor(Color.parseColor(""));
                if (!AppGlobals.isLoggedIn) {
                    paramProductHolder.check.setVisibility(View.GONE);
                } else {
                    paramProductHolder.check.setVisibility(View.VISIBLE);
                }
                paramProductHolder.inventory.setVisibility(View.VISIBLE);
            } else {
                paramProductHolder.name.setTextColor(Color.parseColor(""));
                paramProductHolder.price.setTextColor(Color.parseColor(""));
                paramProductHolder.check.setVisibility(View.VISIBLE);
                paramProductHolder.inventory.setVisibility(View.GONE);
            }
            // Called after spec is set, because a non-empty promotion list makes spec INVISIBLE,
            // which overrides the visibility chosen above.
            fillPromotions(paramInt, paramProductHolder, paramBeanSC_product);
            String str2 = paramBeanSC_product.getImg();
            if (!CB_Util.isNull(str2)) {
                // KJBitmap loads the image and shows the mo_ren drawable meanwhile. Without an
                // image URL, that drawable is set as the background directly.
                imageLoader.display(paramProductHolder.image, str2, R.drawable.mo_ren);
            } else {
                paramProductHolder.image.setBackgroundResource(R.drawable.mo_ren);
            }
        }
    }


    /**
     * The bag row's counterpart to fillProduct. It copies the check state, name, spec, price and
     * quantity from BeanSC_shoppingbag and does nothing when either argument is null.
     */
    private void fillBag(int paramInt, BagHolder paramBagHolder, BeanSC_shoppingbag paramBeanSC_shoppingbag) {
        if ((paramBagHolder != null) && (paramBeanSC_shoppingbag != null)) {
            paramBagHolder.check.setChecked(paramBeanSC_shoppingbag.isIscheck());
            paramBagHolder.name.setText(paramBeanSC_shoppingbag.getName() == null ? "" : paramBeanSC_shoppingbag.getName());
            String str = paramBeanSC_shoppingbag.getSpec();
            if (!CB_Util.isNull(str)) {
                paramBagHolder.spec.setVisibility(View.VISIBLE);
                paramBagHolder.spec.setText(str);
            } else {
                str = paramBeanSC_shoppingbag.getSpec();
                if (!CB_Util.isNull(str)) {
                    paramBagHolder.spec.setVisibility(View.VISIBLE);
                    paramBagHolder.spec.setText(str);
                }
            }
            // A null price becomes an empty string instead of the text "null".
            paramBagHolder.price.setText(paramBeanSC_shoppingbag.getProduct_price() == null ? "" : paramBeanSC_shoppingbag.getProduct_price() + "");
            paramBagHolder.count.setText(paramBeanSC_shoppingbag.getQuantity() + "");
            paramBagHolder.icon.setBackgroundResource(R.drawable.shopping_bag);
        }
    }



    private void setProductClick(int paramInt, ProductHolder paramProductHolder, BeanSC_product paramBeanSC_product) {
        if (paramProductHolder.infoLayout != null) {
            paramProductHolder.infoLayout.setOnClickListener(new OpenProductListener(this, paramBeanSC_product));
        }
    }

    /**
     * The delete icon's tap and a long press on the info area both get remove listeners. Neither
     * is attached if the layout lacks the delete icon.
     */
    private void setDeleteClick(int paramInt, ProductHolder paramProductHolder, String paramString) {
        if (paramProductHolder.delete != null) {
            paramProductHolder.delete.setOnClickListener(new RemoveItemListener(this, paramInt, paramString));
            paramProductHolder.infoLayout.setOnLongClickListener(new LongClickRemoveListener(this, paramInt));
        }
    }

    private void fillPromotions(int paramInt, ProductHolder paramProductHolder, BeanSC_product paramBeanSC_product)
    {
        if (paramBeanSC_product != null) {
            try
            {
                // An empty or null promotion list hides the triangle and the promotion container.
                if (true == CB_Util.isNull(paramBeanSC_product.getPromotion_list())) {

                    paramProductHolder.triangle.setVisibility(View.GONE);
                    paramProductHolder.promotions.setVisibility(View.GONE);

                } else {
                    // INVISIBLE rather than GONE keeps the spec's space in the layout while
                    // promotions are shown.
                    paramProductHolder.spec.setVisibility(View.INVISIBLE);
                    List<BeanSC_product.BeanPromotion> localList = paramBeanSC_product.getPromotion_list();
                    paramProductHolder.triangle.setVisibility(View.VISIBLE);
                    paramProductHolder.promotions.setVisibility(View.VISIBLE);
                    // Clearing first stops a recycled row from adding promotions onto those of its
                    // previous item.
                    paramProductHolder.promotions.removeAllViews();
                    for (int i = 0; i < localList.size(); i++) {
                        try {
                            View localView = LayoutInflater.from(this.activity).inflate(R.layout.inflater_zeng_pin_3_0_0, null);
                            ImageView localImageView = (ImageView) localView.findViewById(R.id.iv_icon);
                            TextView localTextView = (TextView) localView.findViewById(R.id.tv_name);
                            // Type 1 gets the gift icon and type 2 the ticket icon. Any other type
                            // keeps the icon from the inflated layout.
                            switch (localList.get(i).getType()) {
                                case 1:
                                    localImageView.setImageResource(R.drawable.promotion_gift);
                                    break;
                                case 2:
                                    localImageView.setImageResource(R.drawable.promotion_ticket);
                                    break;
                            }
                            // An exception in a single row skips only that promotion. Failures
                            // outside the loop are reported through CB_Util.showException.
                            localTextView.setText(localList.get(i).getTitle());
                            paramProductHolder.promotions.addView(localView);
                        } catch (Exception localException2) {
                        }
                    }
                }
            } catch (Exception localException1) {
                CB_Util.showException(localException1);
            }
        }
    }

    public void setQuantityClick(ProductHolder holder, int position, BeanSC_product item, String strPositon) {
        // The listener receives the holder as well as the item, so the quantity dialog can work on
        // this row's views.
        holder.count.setOnClickListener(new EditQuantityListener(this, item, position, holder));
    }

    public void setBagEditClick(TextView count, int position, BeanSC_shoppingbag bag) {
        if ((count != null) && (bag != null)) {
            count.setOnClickListener(new QuantityDialogListener(this, bag, position, count));
        }
    }

    public void setProductCheckClick(CheckBox paramCheckBox,
                                     int paramInt, BeanSC_product paramBeanSC_product) {
        if (paramBeanSC_product != null && paramCheckBox != null) {
            paramCheckBox.setOnClickListener(new ProductCheckListener(this, paramBeanSC_product));
        }
    }

    public void setBagCheckClick(int paramInt, BeanSC_shoppingbag paramBeanSC_shoppingbag) {
        if (paramBeanSC_shoppingbag != null) {
            // The listener goes on the adapter-wide checkAll, not a holder view. On a rebind it is
            // still the checkbox stored by the previous bag inflate or bind, since bindBag
            // reassigns it only afterwards.
            this.checkAll.setOnClickListener(new QuantityBoxClickListener(this));
        }
    }

    public void setProductSelectClick(ProductHolder holder, TextView up,
                                      int position, boolean isUp, BeanSC_product item) {
        if ((item != null) && (holder != null)
                && (up != null)) {
            up.setOnClickListener(new QuantityStepClickListener(this, isUp, item, holder));
        }
    }

    public void setBagSelectClick(TextView up, TextView down, TextView count, CheckBox checkBox, int position, boolean bUp, BeanSC_shoppingbag paramBeanSC_shoppingbag) {
        // The listener is attached only when every view and the bag are present, and it goes on
        // countEdit rather than on the passed views.
        if ((paramBeanSC_shoppingbag != null) && (up != null) && (down != null) && (count != null) && (checkBox != null)) {
            this.countEdit.setOnClickListener(new QuantityDialogClickListener(this));
        }
    }

    /**
     * Sets animating before scrolling the fragment's static listView to the bag row, then starts
     * the bag animation on its container and arrow.
     */
    void animateToBag(ImageView arrow, RelativeLayout container, int position) {
        this.animating = true;
        FragmentHomeShoppingcart.listView.setSelection(position);
        CB_Animation.start_shoppingBag_s(container, arrow);
    }

    public void setExpandClick(LinearLayout paramLinearLayout, ImageView paramImageView, RelativeLayout paramRelativeLayout, int paramInt) {
        if ((paramLinearLayout != null) && (paramImageView != null) && (paramRelativeLayout != null)) {
            // The listener holds the container, arrow and position so the header tap can animate
            // the right bag row.
            paramLinearLayout.setOnClickListener(new CartAnimationClickListener(this, paramRelativeLayout, paramImageView, paramInt));
        }
    }

    /**
     * Posts the check change to the cart endpoint with the session id. productId must be non-null,
     * since equals is called on it.
     */
    void postChoose(String productId, String checkFlag) {
        VLog.i("post choose: " + productId + " , " + checkFlag);
        String url = ApiUrls.CART_CHECKOUT_CHANGE_URL;
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        // The literal "check_all" is a sentinel: it sends the flag under check_all for the whole
        // cart instead of product_id plus checkout.
        if (productId.equals("check_all")) {
            params.put("check_all", checkFlag);
        } else {
            params.put("product_id", productId);
            params.put("checkout", checkFlag);
        }
        HttpManager.getInstance().post(url, params, new CheckFlagCallback(this));
    }

    private class BaseHolder {
        /**
         * Set when a row is inflated. bindTitle checks it before filling the row.
         */
        public int viewType;
    }
    private class BagHolder extends ShoppingCartAdapter.BaseHolder {
        public ImageView arrow;
        public LinearLayout bagLayout;
        public RelativeLayout container;
        public ImageView icon;
        public TextView name;
        public TextView spec;
        public CheckBox check;
        public TextView up;
        public TextView down;
        public TextView count;
        public TextView price;
    }
    private class TitleHolder extends ShoppingCartAdapter.BaseHolder {
        public View margin;
        public LinearLayout titleLayout;
        public ImageView icon;
        public ImageView arrow;
        public TextView title;
    }

    private class PromotionHolder extends ShoppingCartAdapter.BaseHolder {
        public TextView tag;
        public TextView title;
        public TextView link;
    }
    /**
     * Package-visible, unlike the other holders, so listener classes in this package can take it
     * as a parameter, as EditQuantityListener and QuantityStepClickListener do.
     */
    class ProductHolder extends ShoppingCartAdapter.BaseHolder {

        public LinearLayout layout;
        public ImageView delete;
        public TextView name;
        public TextView spec;
        public TextView inventory;
        public LinearLayout promotions;
        public ImageView image;
        public View divider;
        public CheckBox check;
        public TextView count;
        public CB_MA_RelativeLayout infoLayout;
        public LinearLayout box;
        public TextView up;
        public TextView down;
        public TextView price;
        public View triangle;

    }
}
