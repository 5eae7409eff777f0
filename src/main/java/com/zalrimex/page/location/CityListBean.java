/*
 * Data holder for the city list response. It holds a flag, an error message, a list of hot
 * locations, and a list of CityBean groups. Each group holds location items under one index
 * string, and setAllIndex pushes that string onto its items.
 */
package com.zalrimex.page.location;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

import java.util.List;

public class CityListBean extends ConfuseBean {
    private String error_message;
    private String flag;
    private List<LocationItemBean> hot_list;
    private List<CityBean> list;

    public CityListBean() {
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<LocationItemBean> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<LocationItemBean> hot_list) {
        this.hot_list = hot_list;
    }

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each CityBean needs an enclosing CityListBean instance to be
     * created.
     */
    public class CityBean extends ConfuseBean {
        List<LocationItemBean> list;
        private String tindex;

        public CityBean() {
            // keeps a reference to Nuwa's Hack class
            Class<Hack> hackClass = Hack.class;
        }

        /**
         * Copies this group's tindex onto every non-null item as its letter; a null list leaves
         * nothing to do. Call it after both list and tindex are set. For example, a group with
         * tindex "B" marks each of its items "B".
         */
        public void setAllIndex() {
            if(list != null) {
                for(LocationItemBean bean : list) {
                    if(bean != null) {
                        bean.setLetter(tindex);
                    }
                }
            }
        }

        public String getTindex() {
            return tindex;
        }

        public void setTindex(String tindex) {
            this.tindex = tindex;
        }

        public List<LocationItemBean> getList() {
            return list;
        }

        public void setList(List<LocationItemBean> list) {
            this.list = list;
        }
    }
}
