/*
 * Maps each server API endpoint to its URL and, for some endpoints, to a class that stands for the
 * endpoint's data. Callers choose a constant and read its URL through getPath and its class
 * through getEntityClass. Constants declared with only a URL use the one-argument constructor, so
 * their class stays null.
 */
package com.common.das;

import com.zalrimex.bean.DanPinBean;
import com.zalrimex.bean.DeliverTimeBean;
import com.zalrimex.bean.PatchAddToCartBean;
import com.zalrimex.bean.SharePicBean;
import com.zalrimex.bean.WishBean;

public enum CBHttpReq {

	/**
	 * These constants give only a URL, so getEntityClass returns null for each of them.
	 */
	HOME_DATA("http://api.shop.example/Home/newindex"),
	HOME_CLASSIFY("http://api.shop.example/Category/getCatList"),
	SM_BIND("http://api.shop.example/FundInvitation/avticeApi"),
	SM_LIST_INFO("http://api.shop.example/FundInvitation/listApi"),
	SM_GET_SUMMARY("http://api.shop.example/FundInvitation/getSummaryInfo"),
	SM_SEND_INVITE("http://api.shop.example/FundInvitation/sendInvite"),
	FORCE_UPDATE("http://api.shop.example/AppConfig/VersionForceUpdate"),
	DELETE_ADDRESS("http://api.shop.example/Address/del"),
	DEL_ORDER("http://api.shop.example/OrderInfo/delOrderApi"),
	FINISH_ORDER("http://api.shop.example/OrderInfo/finishOrderApi"),
	CHECK_CODE("http://api.shop.example/FundInvitation/checkCode"),
	REGISTER_PHONE("http://api.shop.example/Member/RegMobile"),
	REGISTER_EMAIL("http://api.shop.example/Member/RegEmail"),
	PHONE_VERIFICATION_CODE("http://api.shop.example/Sms/Send"),
	SEND_MMS("http://api.shop.example/Invite/sendInviteSMSApi"),
	SEND_EMAIL("http://api.shop.example/Invite/sendInviteMailApi"),
	SET_DEFAULT_ADDRESS("http://api.shop.example/Address/setDefault"),
	GET_DEFAULT_ADDRESS("http://api.shop.example/Address/GetDefault"),
	ADD_ADDRESS("http://api.shop.example/Address/add"),
	EDIT_ADDRESS("http://api.shop.example/Address/edit"),
	LIST_COUPONS("http://api.shop.example/Coupons/listApi"),
	ACTIVATE_COUPONS("http://api.shop.example/Coupons/activeApi"),
	ACTIVATE_CARD("http://api.shop.example/Giftcard/activeApi"),
	PRODUCT_DATA("http://api.shop.example/Product/getProductDetail"),
	//创建订单
	CREATE_ODER("http://api.shop.example/Order/Create"),
	//加入购物车
	ADD_TO_CART("http://api.shop.example/Cart/addToCart"),
	//合计总额
	TOTAL_AMOUNT("http://api.shop.example/Balance/balanceCount"),
	//礼品卡列表
	LIST_GIFI_CARDS("http://api.shop.example/Giftcard/listApi"),
	GIFI_CARD_DETAIL("http://api.shop.example/Giftcard/getUsedListByCodeApi"),
	//总共的与可用积分
	GET_TOTAL_POINTS("http://api.shop.example/Points/getApi"),
	GET_AVAILABLE_POINTS("http://api.shop.example/Points/listApi"),
	FILTER_LIST("http://api.shop.example/category/getCurrentCategoryPropertyList"),
	ORDERS_LIST("http://api.shop.example/Member/index"),
	ADDRESSES_LIST("http://api.shop.example/AddressApi/lists"),
	ORDER_INFO("http://api.shop.example/OrderInfo/listsApi"),
	ORDER_DETAIL("http://api.shop.example/OrderInfo/infoApi"),
	
	/**
	 * This group mixes https URLs (phone binding, member data and pay password) with plain http
	 * ones, so the scheme is part of each constant and is not added by the caller.
	 */
	BIND_PHONE("https://api.shop.example/Sms/BindingMobile"),
	CHANGE_PHONE("https://api.shop.example/Member/ChangeMobile"),
	COOKBOOK_LIST("http://api.shop.example/Cookbook/appcookbooklist"),
	MEMBER_INFO("https://api.shop.example/Member/GetMember"),
	MEMBER_EIDT("https://api.shop.example/Member/Edit"),
	SEARCH_CID("http://api.shop.example/Search/category_list"),
	SET_PAY_PSW("https://api.shop.example/Member/SetPayPwd"),
	CHECK_PAY_PSW("https://api.shop.example/Member/ValidatePayPwd"),
	FEED_BACK("http://api.shop.example/Opinion/opinionadd"),
	SEARCH_KEY("http://api.shop.example/Search/search"),
	BIND_SHARE_FUND("http://api.shop.example/Invite/avticeApi"),
	CHECK_PHONE("http://api.shop.example/Member/VerifyMobileOld"),
	CHECK_EMAIL("http://api.shop.example/Member/BindEmailVerifyEmail"),
	
	/**
	 * Only the six constants here that pass a second argument (favorites add and delete, batch add
	 * to cart, share picture, delivery date, product info) have a non-null entity class.
	 */
	ADD_FAVORITE("http://api.shop.example/Favorite/AddProduct", WishBean.class),
	DEL_FAVORITE("http://api.shop.example/Favorite/Del", WishBean.class),
	ADD_PRODUCTS_TO_CART("http://api.shop.example/Cart/addProductToCart", PatchAddToCartBean.class),
	/**
	 * Unlike the others, this URL is on the www host and ends with a slash after product_id.
	 */
	SHARE_PICTURE("http://www.shop.example/Code2Image/get_product_code2_image/product_id/", SharePicBean.class),
	
	DELIVER_INFO("http://api.shop.example/Delivery/getDate", DeliverTimeBean.class),
	
	PRODUCT_INFO("http://api.shop.example/Product/GetProductInfo", DanPinBean.class),
	ORDERES_INOF("http://api.shop.example/Order/ShowInfo");
	
	
	
	/**
	 * Both fields are filled once by a constructor and never changed later; entityClass keeps its
	 * null default when the one-argument constructor runs.
	 */
	private String path = null;
	private Class<?> entityClass = null;
	
	private CBHttpReq(String _path) {
		path = _path;
	}
	
	private CBHttpReq(String _path, Class<?> _class) {
		path = _path;
		entityClass = _class;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Returns null for any constant declared without a class, so callers must check for null
	 * before using the result.
	 */
	public Class<?> getEntityClass() {
		return entityClass;
	}
	
	
}
