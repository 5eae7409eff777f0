/*
 * Hint row bean: a text plus a row type that the caller picks at construction. The getType and
 * setType overrides only delegate to BeanBase.
 */
package com.zalrimex.page.search.searchResult;

import com.zalrimex.page.search.BeanBase;

public class BeanHint extends BeanBase{

    private String hint;

    public BeanHint(String hint, int type) {
        this.hint = hint;
        super.setType(type);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getType(){
        return super.getType();
    }

    protected void setType(int type){
        super.setType(type);
    }



}
