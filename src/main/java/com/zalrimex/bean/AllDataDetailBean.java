/*
 * Holds the data layer of the home-page response: banner, scrolling and recommendation lists,
 * floor entries, two title strings with their product lists, and two URL strings. Each getter
 * returns the reference its setter stored, and each setter assigns the value as given with no
 * copying or checking. The one exception is the product image setter, which replaces null with an
 * empty object. No call order is required, and any field never set stays null.
 */
package com.zalrimex.bean;

import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.homehome.bean.BeanRandom;
import com.zalrimex.page.homehome.bean.Bean_Home_BannerList;
import com.zalrimex.page.homehome.bean.Bean_Home_HorList;
import com.zalrimex.page.homehome.bean.Bean_Home_newUser;
import com.zalrimex.page.homehome.bean.Bean_Home_recommend;
import com.zalrimex.page.homehome.bean.Bean_ListLCBean;
import com.zalrimex.page.homehome.bean.Bean_ShouYeAllDataUrl;
import com.zalrimex.page.search.searchResult.BeanProduct;

import java.util.List;

/**
 * 首页接口返回的数据的第data层
 */
public class AllDataDetailBean extends ConfuseBean{
    /**
     * The accessors for this field are named getBanner_list and setBanner_list, not after the
     * field. Anything that matches by field name sees new_banner_list, while anything that matches
     * by accessor name sees banner_list, so renaming either side changes which key lines up.
     */
    private List<Bean_Home_BannerList> new_banner_list; //banner广告条
    private List<Bean_Home_HorList> roll_list;//天天滚动
	private Bean_ShouYeAllDataUrl urlProductImage; //产品图片
    private List<IndexFocusDetailBean> daliy_cook;//两样菜
    private String newest_goods_url;//最新推荐
    private String top_sale_goods_url; //最热精品
    private List<Bean_Home_recommend> best_recommend; //新鲜推荐首页
    private List<IndexFocusDetailBean> list_focus;//动态推荐
    private List<Bean_ListLCBean> list_lc; //楼层
    private List<Bean_Home_newUser> top_banner_list;//新用户
    private String  nat_pro_title;
    private String  random_title;
	private List<BeanProduct> nat_pro_list;
	private List<BeanRandom> random_list;

    /**
     * 首页 Banner 数据
     */
	public List<Bean_Home_BannerList> getBanner_list() {
		return new_banner_list;
	}
	
	/**
	 * Stores the list reference itself, so later changes to the caller's list show through
	 * getBanner_list; null is stored as is.
	 */
	public void setBanner_list(List<Bean_Home_BannerList> new_banner_list) {
		this.new_banner_list = new_banner_list;
	}

    /**
     * 首页滚动栏
     */
	public List<Bean_Home_HorList> getRoll_list() {
		return roll_list;
	}
	
	public void setRoll_list(List<Bean_Home_HorList> roll_list) {
		this.roll_list = roll_list;
	}

    /**
     * 获取天天新鲜的数据
     */
	public Bean_ShouYeAllDataUrl getUrlProductImage() {
		return urlProductImage;
	}

	/**
	 * A null argument is replaced by a newly built Bean_ShouYeAllDataUrl, so once this setter has
	 * run, getUrlProductImage cannot return null. Before any call the field is still null.
	 */
	public void setUrlProductImage(Bean_ShouYeAllDataUrl shouYeAllDataUrl) {
		if (shouYeAllDataUrl != null) {
			this.urlProductImage = shouYeAllDataUrl;
		} else {
			this.urlProductImage = new Bean_ShouYeAllDataUrl();
		}
		
	}
	
	public List<IndexFocusDetailBean> getDaliy_cook() {
		return daliy_cook;
	}

	public void setDaliy_cook(List<IndexFocusDetailBean> daliy_cook) {
		this.daliy_cook = daliy_cook;
	}

	public String getNewest_goods_url() {
		return newest_goods_url;
	}

	public void setNewest_goods_url(String newest_goods_url) {
		this.newest_goods_url = newest_goods_url;
	}

	public String getTop_sale_goods_url() {
		return top_sale_goods_url;
	}

	public void setTop_sale_goods_url(String top_sale_goods_url) {
		this.top_sale_goods_url = top_sale_goods_url;
	}

	public List<Bean_Home_recommend> getBest_recommend() {
		return best_recommend;
	}

	public void setBest_recommend(List<Bean_Home_recommend> best_recommend) {
		this.best_recommend = best_recommend;
	}

	public List<IndexFocusDetailBean> getList_focus() {
		return list_focus;
	}

	public void setList_focus(List<IndexFocusDetailBean> list_focus) {
		this.list_focus = list_focus;
	}

	public List<Bean_ListLCBean> getList_lc() {
		return list_lc;
	}

	public void setList_lc(List<Bean_ListLCBean> list_lc) {
		this.list_lc = list_lc;
	}

	public List<Bean_Home_newUser> getTop_banner_list() {
		return top_banner_list;
	}

	public void setTop_banner_list(List<Bean_Home_newUser> top_banner_list) {
		this.top_banner_list = top_banner_list;
	}

	/**
	 * nat_pro_title and random_title are separate fields from nat_pro_list and random_list, and
	 * nothing here links them, so a title can be set while its list stays null.
	 */
	public String getNat_pro_title() {
		return nat_pro_title;
	}

	public void setNat_pro_title(String nat_pro_title) {
		this.nat_pro_title = nat_pro_title;
	}

	public String getRandom_title() {
		return random_title;
	}

	public void setRandom_title(String random_title) {
		this.random_title = random_title;
	}

	public List<BeanProduct> getNat_pro_list() {
		return nat_pro_list;
	}

	public void setNat_pro_list(List<BeanProduct> nat_pro_list) {
		this.nat_pro_list = nat_pro_list;
	}

	public List<BeanRandom> getRandom_list() {
		return random_list;
	}

	public void setRandom_list(List<BeanRandom> random_list) {
		this.random_list = random_list;
	}
    
}
