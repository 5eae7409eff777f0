/*
 * Gathers everything one product page needs in a single object: nested beans for info, detail,
 * reviews, presale, promotions and coupons, plus lists of package products, styles, images, gifts,
 * cookbooks and virtual products. Each accessor reads or writes its field directly. Getters return
 * the stored object or list itself, so changes a caller makes to a returned list show up here.
 * Nothing is computed, checked or defaulted beyond Java's own defaults, so any reference field
 * stays null until something sets it.
 */
package com.zalrimex.bean;

import java.util.List;

public class DanPinDataBean {
	private List<ProductBean> pack_product;
	private DanPinInfoBean product_info;
	private DanPinDetailBean product_detail;
	private String brand_name;
	private DanPinReviewBean review;
	private List<String> wxts1;
	private CDSYBean cdsy;
	/**
	 * Held as a String rather than a boolean; this class does no parsing or mapping of its value.
	 */
	private String favorite;
	private ProGroupBean pro_group;
	/**
	 * Primitive int, so it reads 0 when never set, and a caller cannot tell that apart from an
	 * explicit zero.
	 */
	private int stock_count;//产品是否有货
	private PresellInfoBean presellinfo;//预售活动信息
	private List<VirtualProduct> virtual_list;//虚拟商品信息
	//商品优惠券
	UserProductCoupons user_product_coupons;	

	/**
	 * The field behind this getter has no access modifier, so classes in com.zalrimex.bean can
	 * also read and replace it without this method.
	 */
	public UserProductCoupons getUser_product_coupons() {
		return user_product_coupons;
	}

	public void setUser_product_coupons(UserProductCoupons user_product_coupons) {
		this.user_product_coupons = user_product_coupons;
	}

	public PresellInfoBean getPresellinfo() {
		return presellinfo;
	}

	public void setPresellinfo(PresellInfoBean presellinfo) {
		this.presellinfo = presellinfo;
	}

	/**
	 * Returns the stored list without copying. If none was set the result is null rather than an
	 * empty list.
	 */
	public List<ProductBean> getPack_product() {
		return pack_product;
	}

	public void setPack_product(List<ProductBean> pack_product) {
		this.pack_product = pack_product;
	}

	public List<VirtualProduct> getVirtual_list() {
		return virtual_list;
	}

	public void setVirtual_list(List<VirtualProduct> virtual_list) {
		this.virtual_list = virtual_list;
	}

	private MSTJBean mstj;
	private List<DanPinStyleBean> product_style;
	private List<DanPinViewPagerBean> product_img;
	private List<SingleProductCookBookBean> cookbook;
	/**
	 * A DanPinRecommandProduct, which is a list of ProductBean.
	 */
	private DanPinRecommandProduct alsoby_product;
	private List<GiftDetailBean> gift_list;
	private PromotionListBean promotion_list;
	private List<ProductQualityBean> product_quality;
	/**
	 * Has a getter but no setter, so no method here assigns it; it stays null unless something
	 * writes the field without an accessor.
	 */
	private AnHeartBean an_heart;

	public AnHeartBean getAn_heart() {
		return an_heart;
	}

	public List<ProductQualityBean> getProduct_quality() {
		return product_quality;
	}

	public void setProduct_quality(List<ProductQualityBean> product_quality) {
		this.product_quality = product_quality;
	}

	public List<GiftDetailBean> getGift_list() {
		return gift_list;
	}

	public void setGift_list(List<GiftDetailBean> gift_list) {
		this.gift_list = gift_list;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public PromotionListBean getPromotion_list() {
		return promotion_list;
	}

	public void setPromotion_list(PromotionListBean promotion_list) {
		this.promotion_list = promotion_list;
	}

	public int getStock_count() {
		return stock_count;
	}

	public void setStock_count(int stock_count) {
		this.stock_count = stock_count;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public MSTJBean getMstj() {
		return mstj;
	}

	public void setMstj(MSTJBean mstj) {
		this.mstj = mstj;
	}


	public List<DanPinStyleBean> getProduct_style() {
		return product_style;
	}

	public void setProduct_style(List<DanPinStyleBean> product_style) {
		this.product_style = product_style;
	}

	public DanPinDetailBean getProduct_detail() {
		return product_detail;
	}

	public void setProduct_detail(DanPinDetailBean product_detail) {
		this.product_detail = product_detail;
	}

	public DanPinInfoBean getProduct_info() {
		return product_info;
	}

	public void setProduct_info(DanPinInfoBean product_info) {
		this.product_info = product_info;
	}

	public List<DanPinViewPagerBean> getProduct_img() {
		return product_img;
	}

	public void setProduct_img(List<DanPinViewPagerBean> product_img) {
		this.product_img = product_img;
	}

	public DanPinReviewBean getReview() {
		return review;
	}

	public void setReview(DanPinReviewBean review) {
		this.review = review;
	}

	public List<String> getWxts1() {
		return wxts1;
	}

	public void setWxts1(List<String> wxts1) {
		this.wxts1 = wxts1;
	}

	public CDSYBean getCdsy() {
		return cdsy;
	}

	public void setCdsy(CDSYBean cdsy) {
		this.cdsy = cdsy;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	/**
	 * The recommendations object is passed through as is; no filtering or ordering is applied
	 * here.
	 */
	public DanPinRecommandProduct getAlsoby_product() {
		return alsoby_product;
	}

	public void setAlsoby_product(DanPinRecommandProduct alsoby_product) {
		this.alsoby_product = alsoby_product;
	}

	public List<SingleProductCookBookBean> getCookbook() {
		return cookbook;
	}

	public void setCookbook(List<SingleProductCookBookBean> cookbook) {
		this.cookbook = cookbook;
	}

	public ProGroupBean getPro_group() {
		return pro_group;
	}

	public void setPro_group(ProGroupBean pro_group) {
		this.pro_group = pro_group;
	}

}
