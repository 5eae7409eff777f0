/*
 * Lets the user pick a delivery address through bottom dialogs and reports the choice to a
 * SelectAddressListenerInterface. dealAddress shows the list of saved addresses when there are at
 * least two; otherwise it opens the region picker, which needs a network and starts from the
 * current location's city. A confirmed region is written into AddressManger, which then supplies
 * the fourth-level id passed to the listener along with the address text.
 */
package com.zalrimex.util;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.common.tools.StringUtils;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.bean.CustomerAddressBean;
import com.zalrimex.bean.CustomerAddressDetailBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.ui.AddressSelectDialog;
import com.zalrimex.ui.CustomerAddressDialog;

import java.util.List;

public class AddressUtil {

    /**
     * Set only by dealAddress and read by addData; the other public entry points leave it as it
     * was.
     */
    private static Context mContext = null;

    public AddressUtil() {

    }

    public static void dealAddress(Context context, CustomerAddressBean emityBean, SelectAddressListenerInterface listener) {

        mContext = context;

        if (context != null && listener != null) {
            // A null bean goes straight to the region picker; nothing happens at all if context or
            // listener is null.
            if (emityBean == null) {
                selectOtherAddress(mContext, listener);
            } else {
                doDealAddress(mContext, emityBean, listener);

            }
        }
    }

    private static void doDealAddress(Context context, CustomerAddressBean emityBean, SelectAddressListenerInterface listener) {
        boolean needOtherAddress = true;
        if (context != null && listener != null) {
            // Only two or more saved addresses open the list dialog; null data, an empty list or a
            // single entry all fall through to the region picker.
            if (emityBean != null && emityBean.getData() != null
                    && emityBean.getData().size() > 1) {
                needOtherAddress = false;
                moreAddress(context, listener, emityBean.getData());

            }

            if (needOtherAddress) {
                selectOtherAddress(context, listener);
            }
        }

    }

    private static void moreAddress(Context context, final SelectAddressListenerInterface listener, List<CustomerAddressDetailBean> addressList) {
        if (context != null && addressList != null) {
            CustomerAddressDialog customerDialog = new CustomerAddressDialog(context, addressList,
                    new CustomerAddressDialog.ConfirmListener() {

                        @Override
                        public void doOK(String str, String message) {
                            // The dialog's str argument is ignored; the id passed on is
                            // AddressManger's current fourth-level id.
                            if (listener != null) {

                                try {
                                    listener.doOK(AddressManger.getInstance()
                                            .getForthId(), message);
                                } catch (Exception e) {
                                    CB_Util.showException(e);
                                }
                            }
                        }
                    });

            Window wd = customerDialog.getWindow();
            wd.getDecorView().setPadding(0, 0, 0, 0);
            wd.setGravity(Gravity.BOTTOM);

            // 注意：因为调用了原生系统对话框，所以窗口页面默认是没有铺满屏幕的
            customerDialog.show();
            LayoutParams para;
            para = customerDialog.getWindow().getAttributes();
            para.width = LayoutParams.MATCH_PARENT;
            // With a screenHeight of 1920 the dialog is 960 tall and spans the full width.
            para.height = AppGlobals.screenHeight / 2;

            wd.setAttributes(para);
            wd.setWindowAnimations(R.style.dialog_style);


        }

    }

    public static void selectOtherAddress(Context context, SelectAddressListenerInterface listener, CustomerAddressDialog dialog) {
        dealSelectOtherAddress(context, listener, dialog);
    }

    private static void dealSelectOtherAddress(Context context, SelectAddressListenerInterface listener, CustomerAddressDialog dialog) {

        // Runs before the network check, so the tag is logged even when no picker opens.
        addData("12");

        // Without a network nothing is shown and the listener is never called.
        if (context != null && NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            String locationCity = "";
            String cityId = "";
            LocationItemBean currentLoc = LocationManager2.getInstance().getCurrentLocation();
            if (!StringUtils.isEmptyObject(currentLoc)) {
                locationCity = currentLoc.getName();
                cityId = currentLoc.getCity_id();
            }
            // A missing location name or city id becomes an empty string, which the picker
            // receives as its starting point.
            locationCity = StringUtils.isEmpty(locationCity) ? "" : locationCity;
            cityId = StringUtils.isEmpty(cityId) ? "" : cityId;

            doSelectOtherAddress(context, cityId, locationCity, listener, dialog);
        }
    }

    private static void addData(String str) {
        // Logging happens only when the stored context is a SingleCommodityActivity; a failed cast
        // or any other exception is swallowed, so address selection carries on.
        try {
            ((SingleCommodityActivity) mContext).logBigData(str);

        } catch (Exception e) {

        }
    }

    public static void selectOtherAddress(Context context, SelectAddressListenerInterface listener) {
        dealSelectOtherAddress(context, listener, null);
    }

    public static void dealSelectOtherAddress(final Context context, final AddressDetailInfo addressDetailInfo,
                                              final SelectAddressListenerInterface listener) {
        // All three arguments are required; otherwise the confirmed region is dropped without
        // notice.
        if (context != null && listener != null && addressDetailInfo != null) {
            try {
                // Levels named A, B and C give "A B C"; with no second level the result is "A C",
                // because each of the first two levels adds its own trailing space.
                StringBuilder str = new StringBuilder();
                if (addressDetailInfo.getAddress_L1() != null) {
                    str.append(addressDetailInfo.getAddress_L1().getName()).append(" ");
                }

                if (addressDetailInfo.getAddress_L2() != null) {
                    str.append(addressDetailInfo.getAddress_L2().getName()).append(" ");
                }

                if (addressDetailInfo.getAddress_L3() != null) {
                    str.append(addressDetailInfo.getAddress_L3().getName());
                }


                // Nothing is saved or reported unless the third level is present. Levels one and
                // two are dereferenced here, so if either is null the exception goes to
                // CB_Util.showException and the listener is not called.
                if (addressDetailInfo.getAddress_L3() != null) {
                    AddressManger.getInstance().saveFullAddress(context, str.toString());
                    AddressManger.getInstance().setCity(context, addressDetailInfo.getAddress_L1().getName());
                    AddressManger.getInstance().setCountry(context, addressDetailInfo.getAddress_L2().getName());
                    AddressManger.getInstance().setForth(context, addressDetailInfo.getAddress_L3().getName());
                    AddressManger.getInstance().setForthId(context, addressDetailInfo.getAddress_L3().getTid());

                    if (listener != null) {

                        // getForthId now returns the tid just stored by setForthId, so the
                        // listener gets the new id with the joined text.
                        listener.doOK(AddressManger.getInstance().getForthId(),str.toString());

                    }
                }
            } catch (Exception e) {
                CB_Util.showException(e);
            }
        }
    }


    private static void doSelectOtherAddress(final Context context, final String cityId, String locationCity,
                                             final SelectAddressListenerInterface listener, final CustomerAddressDialog dialog) {
        if (context != null && listener != null) {
            AddressSelectDialog addressDialog = new AddressSelectDialog(context, cityId, locationCity,
                    new AddressSelectDialog.OnAddressConfirmListener() {

                        @Override
                        public void doOK(AddressDetailInfo addressDetailInfo) {
                            // The picker's confirmed levels go through the same save-and-report
                            // path as any other confirmed region.
                            dealSelectOtherAddress(context, addressDetailInfo, listener);
                        }
                    }, dialog);

            Window wd = addressDialog.getWindow();
            wd.getDecorView().setPadding(0, 0, 0, 0);
            wd.setGravity(Gravity.BOTTOM);

            // 注意：因为调用了原生系统对话框，所以窗口页面默认是没有铺满屏幕的
            addressDialog.show();
            // Uses the same bottom, full-width, half-height layout as the saved-address list.
            LayoutParams para;
            para = addressDialog.getWindow().getAttributes();
            para.width = LayoutParams.MATCH_PARENT;
            para.height = AppGlobals.screenHeight / 2;

            wd.setAttributes(para);
            wd.setWindowAnimations(R.style.dialog_style);
        }

    }

    /**
     * Receives the fourth-level region id from AddressManger and a readable address text.
     */
    public interface SelectAddressListenerInterface {
        void doOK(String forthId, String address);
    }

}
