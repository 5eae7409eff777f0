/*
 * Reuses CommentAdapter's row building for the comments on a product detail screen and only sets
 * each returned row's background to white. Since convertView is passed through, a recycled row is
 * painted white again on every call.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.bean.DanPinCommentBean;
import com.zalrimex.listener.TagSelectListener;

import java.util.List;

/**
 * 商品详情里面的评论
 */
public class DanPinCommentAdapter extends CommentAdapter {
    public DanPinCommentAdapter(List<DanPinCommentBean> list, TagSelectListener listener, Context context) {
        super(list, listener, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }


}
