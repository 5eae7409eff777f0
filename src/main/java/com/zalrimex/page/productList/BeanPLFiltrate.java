/*
 * Keeps the filter row's choice as two flags and converts it to and from the type number sent with
 * each product request: 1 for no filter, 2 for new items, 3 for promotions. getState always
 * returns the row tag 4.
 */
package com.zalrimex.page.productList;

import com.zalrimex.page.base.BaseBean;

public class BeanPLFiltrate extends BaseBean {
	private int state=FILTRATE_STATE;
    public final static int FILTRATE_STATE=4;
	private boolean isSelectNew;// 选择是否显示新品;默认不显示
	private boolean isSelectSalesPromotion;// 选择是否显示促销;默认不显示
    public final static int FILTRATE_TYPE_DEFAULT=1;//type=1,默认类型,不筛选
    public final static int FILTRATE_TYPE_ISSELECTNEW=2;//type=2,选择了新品
    public final static int FILTRATE_TYPE_ISSELECTSALESPROMOTION=3;//type=3,选择了促销

	public int getType() {
		// If both flags are set, the new-item flag wins and 2 is returned.
		if (true == isSelectNew) {
			return 2;
		} else if(true == isSelectSalesPromotion) {
			return 3;
		}else {
            return 1;
        }
	}

    public void setType(int state) {
        // Any value other than 1, 2 or 3 leaves both flags as they were.
        switch (state){
            case 1:
                isSelectNew = false;
                isSelectSalesPromotion = false;
                break;
            case 2:
                isSelectNew = true;
                isSelectSalesPromotion = false;
                break;
            case 3:
                isSelectNew = false;
                isSelectSalesPromotion = true;
                break;
        }
    }

	public boolean isSelectNew() {
		return isSelectNew;
	}

	public void setIsSelectNew(boolean pIsSelectNew) {
		isSelectNew = pIsSelectNew;
	}

	public boolean isSelectSalesPromotion() {
		return isSelectSalesPromotion;
	}

	public void setIsSelectSalesPromotion(boolean pIsSelect) {
		isSelectSalesPromotion = pIsSelect;
	}

    public int getState() {
        return state;
    }
}
