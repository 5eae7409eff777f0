/*
 * Binds a list of DanPinCommentBean entries to recycled comment rows, each showing an avatar,
 * nickname, comment text, times, a score icon, an optional reply block and up to four photo
 * thumbnails. getView caches each row's child views in a ViewHolder. It then fills the row from
 * the comment at its position and stores that comment in the shared currentComment field, which
 * buildReplyText reads. Tapping a thumbnail goes through the four numbered
 * CommentImageClickListener classes to openImageViewer, which starts
 * SingleCommodityViewPagerDetail. Tapping a reply block hands that row's reply image list to the
 * TagSelectListener supplied by the caller.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SingleCommodityViewPagerDetail;
import com.zalrimex.bean.DanPinCommentBean;
import com.zalrimex.bean.DanPinViewPagerBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.ImageUtil;
import com.zalrimex.views.CircleImageView;
import com.common.tools.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<DanPinCommentBean> comments;

    /**
     * Receives the reply image list when a row's reply block is tapped. If it is null,
     * CommentPhotoClickListener does nothing on a reply tap.
     */
    com.zalrimex.listener.TagSelectListener clickListener;
    /**
     * The comment bound by the most recent getView call. buildReplyText reads this field, so
     * getView must set it before calling that method.
     */
    private DanPinCommentBean currentComment;
    /**
     * Reply image list handed to clickListener. buildReplyText overwrites it, and so does each
     * row's reply click handler, which does so just before passing it on.
     */
    List<String> replyUrls;

    public CommentAdapter(List<DanPinCommentBean> comments, com.zalrimex.listener.TagSelectListener clickListener, Context context) {
        super();
        this.comments = comments;
        this.context = context;

        // Avatar shown for any comment whose avatar_url is empty.
        defaultAvatarUrl = "https://s3.img-cdn.example//group1//M00//00//55//Cv4IdVTHJm-ATwyZAAAaKbvsZVc474_100_100.jpg";
        this.clickListener = clickListener;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Returns the list size, so an empty list gives 0 rows.
        if (comments.size() != 0) {
            count = comments.size();
        }
        return count;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Returns the current comment's reply text. It returns an empty string when there is no
     * current comment or its reply is empty. As a side effect, it also points replyUrls at that
     * comment's reply images.
     */
    private String buildReplyText() {
        String result = "";
        if (currentComment != null) {
            if (!StringUtils.isEmpty(currentComment.getReply())) {
                result += currentComment.getReply();
                replyUrls = currentComment.getReply_url();
            }
        }
        return result;
    }

    private String defaultAvatarUrl = null;


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once and kept in the tag, so later rebinds of the same view skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_comments, null);
            holder = new ViewHolder();

            holder.nicknameText = (TextView) convertView.findViewById(R.id.tv_nickname2);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_ping_lun_nei_rong2);
            holder.commentTimeText = (TextView) convertView.findViewById(R.id.tv_ping_lun_time2);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_replay2);
            holder.replyNameText = (TextView) convertView.findViewById(R.id.tv_replay_name2);
            holder.registerText = (TextView) convertView.findViewById(R.id.tv_register);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_images);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.rl_replay2);
            holder.image1 = (SimpleDraweeView) convertView.findViewById(R.id.iv_image1);
            holder.image2 = (SimpleDraweeView) convertView.findViewById(R.id.iv_image2);
            holder.image3 = (SimpleDraweeView) convertView.findViewById(R.id.iv_image3);
            holder.image4 = (SimpleDraweeView) convertView.findViewById(R.id.iv_image4);
            holder.userImage = (CircleImageView) convertView.findViewById(R.id.iv_user_image2);
            holder.scoreImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_score_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions outside the list skip all binding and return the row as it was.
        if (comments != null && comments.size() > position && position >= 0) {
        // Kept in the field rather than a local because buildReplyText, called further down, reads
        // it.
        currentComment = comments.get(position);

        if (currentComment != null) {
            if(StringUtils.isEmpty(currentComment.getAvatar_url())) {
                ImageUtil.displayImage(defaultAvatarUrl, holder.userImage);
            } else {
                ImageUtil.displayImage(currentComment.getAvatar_url(), holder.userImage);
            }

            // An empty nickname shows a fixed placeholder name. Likewise, an empty user creation
            // time below shows 00-00-00.
            if(StringUtils.isEmpty(currentComment.getNickname())) {
                holder.nicknameText.setText("商城用户");
            } else {
                holder.nicknameText.setText(currentComment.getNickname());
            }
            holder.commentText.setText(currentComment.getComment());
            holder.commentTimeText.setText(currentComment.getCreation_time());
            if(StringUtils.isEmpty(currentComment.getUser_creation_time())) {
                holder.registerText.setText("00-00-00");
            } else {
                holder.registerText.setText(currentComment.getUser_creation_time());
            }

            // The buyer name line is hidden when no buyer name is set. The reply block appears
            // only when the comment has reply text, and that text comes from buildReplyText.
            try {
                if (StringUtils.isEmpty(currentComment.getBuyer_name())) {
                    holder.replyNameText.setVisibility(View.GONE);
                    holder.replyNameText.setText("买手1号" + "回复:");
                } else {
                    holder.replyNameText.setText("商城买手" + currentComment.getBuyer_name() + "回复:");
                    holder.replyNameText.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isEmpty(currentComment.getReply())) {
                    holder.replyLayout.setVisibility(View.GONE);
                } else {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.replyText.setText(buildReplyText());
                }
            }catch (Exception e){

            }

            final List<String> urls = comments.get(position).getUrl();
            // Every branch sets the visibility of all four thumbnails, so a recycled row never
            // keeps slots from an earlier comment. Each path gets the image host prefix before
            // loading. For example, two urls show image1 and image2 and hide image3 and image4.
            if (urls != null && !urls.isEmpty()) {
                if (urls.size() == 1) {
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    String imgUrl = "https://s0.img-cdn.example/" + urls.get(0);
                    ImageUtil.loadImage(imgUrl, holder.image1);
                    holder.image2.setVisibility(View.GONE);
                    holder.image3.setVisibility(View.GONE);
                    holder.image4.setVisibility(View.GONE);
                } else if (urls.size() == 2) {
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(0), holder.image1);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(1), holder.image2);
                    holder.image3.setVisibility(View.GONE);
                    holder.image4.setVisibility(View.GONE);
                } else if (urls.size() == 3) {
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(0), holder.image1);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(1), holder.image2);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(2), holder.image3);
                    holder.image4.setVisibility(View.GONE);
                } else {
                    // This branch handles four or more urls. The first four are shown, and any
                    // entries after index 3 are not displayed.
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image3.setVisibility(View.VISIBLE);
                    holder.image4.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(0), holder.image1);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(1), holder.image2);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(2), holder.image3);
                    ImageUtil.loadImage("https://s0.img-cdn.example/" + urls.get(3), holder.image4);
                }
            } else {
                // With a null or empty url list, the whole image strip is hidden, along with any
                // thumbnails loaded for an earlier comment.
                holder.imagesLayout.setVisibility(View.GONE);
            }

           //点击回复时把回复图片交给监听器
            final List<String> rowReplyUrls = currentComment.getReply_url();
            // A new listener is created on each bind. The click handler first copies this row's
            // own reply images into the shared replyUrls, because another row's bind may have
            // changed that field since. Only then does the listener pass the list on.
            final CommentPhotoClickListener replyListener = new CommentPhotoClickListener(this);
            holder.replyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyUrls = rowReplyUrls;
                    replyListener.onClick(v);
                }
            });

            // Each thumbnail opens the viewer at its own index over the same url list. For
            // example, tapping image3 calls openImageViewer(2, urls). These listeners are set even
            // on thumbnails that are hidden.
            holder.image1.setOnClickListener(new CommentImageClickListener0(this, urls));

            holder.image2.setOnClickListener(new CommentImageClickListener1(this, urls));

            holder.image3.setOnClickListener(new CommentImageClickListener2(this, urls));

            holder.image4.setOnClickListener(new CommentImageClickListener3(this, urls));

            // Score strings "1", "2" and "3" each pick one of three icons. Any other value, or
            // null, loads no icon here.
            if(comments.get(position).getScore() != null){
                if("1".equals(comments.get(position).getScore())){
                    ImageUtil.loadResPic(context,holder.scoreImage,R.drawable.don_not_satisfy);
                }else if("2".equals(comments.get(position).getScore())){
                    ImageUtil.loadResPic(context,holder.scoreImage,R.drawable.yi_ban);
                }else if("3".equals(comments.get(position).getScore())){
                    ImageUtil.loadResPic(context,holder.scoreImage,R.drawable.satisf);
                }
            }
        }
        }


        return convertView;
    }

    //打开评论图片浏览
    final void openImageViewer(int position, List<String> urls) {

        // Wraps each url in a DanPinViewPagerBean exactly as stored, without the host prefix that
        // getView adds for thumbnails.
        List<DanPinViewPagerBean> imgList = new ArrayList<DanPinViewPagerBean>();
        for (String url : urls) {
            DanPinViewPagerBean bean = new DanPinViewPagerBean();
            bean.setUrl(url);
            imgList.add(bean);
        }
        Intent intent = new Intent(context, SingleCommodityViewPagerDetail.class);
        Bundle bundle = new Bundle();
        // The cast works because imgList is an ArrayList, which implements Serializable.
        bundle.putSerializable("images", (Serializable) imgList);
        intent.putExtra("bundle", bundle);
        // The viewer receives the tapped index, and isComments is set to 1.
        intent.putExtra("index", position);
        intent.putExtra("isComments", 1);
        context.startActivity(intent);
    }


    /**
     * Holds one row's child views so getView looks them up only when the row is first inflated.
     */
    static class ViewHolder {
        private TextView nicknameText;
        private TextView commentText;
        private TextView commentTimeText;
        private SimpleDraweeView scoreImage;
        private TextView replyNameText;
        private TextView replyText;
        private TextView registerText;
        private CircleImageView userImage;
        private LinearLayout imagesLayout;
        private LinearLayout replyLayout;
        private SimpleDraweeView image1;
        private SimpleDraweeView image2;
        private SimpleDraweeView image3;
        private SimpleDraweeView image4;

        ViewHolder() {
            Class<Hack> hack = Hack.class;
        }
    }


}
