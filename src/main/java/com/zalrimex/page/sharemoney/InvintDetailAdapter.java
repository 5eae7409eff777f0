/*
 * Feeds the invitation detail list. Row 0 is a header built from the summary bean's three counts,
 * with the numbers colored by spans. Every other row shows one invitation's send channel, state,
 * creation time and red-packet status. Row views are inflated once and reused through a ViewHolder
 * kept in the view's tag. The list must carry a placeholder at index 0, which InvintDetailCallback
 * inserts; the item at that position is fetched but never displayed.
 */
package com.zalrimex.page.sharemoney;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.Utility;

import java.util.List;

public class InvintDetailAdapter
  extends BaseAdapter
{
  InvintDetailBean detailBean;
  List<InvintDetailListBean> dataList;
  private Context context;
  
  public InvintDetailAdapter(Context context, List<InvintDetailListBean> dataList, InvintDetailBean detailBean)
  {
    this.detailBean = detailBean;
    this.dataList = dataList;
    this.context = context;
    Class<Hack> hack = Hack.class;
  }
  
  @Override
  public int getCount()
  {
    return this.dataList.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.dataList.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      // Inflating with a null parent ignores the root's layout params from the XML. The holder
      // caches the child lookups so recycled rows skip findViewById.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.share_money_invint_detail_adapter, null);
      holder = new ViewHolder();
      holder.usernameView = ((TextView)convertView.findViewById(R.id.tv_username));
      holder.timeView = ((TextView)convertView.findViewById(R.id.tv_time));
      holder.stateView = ((TextView)convertView.findViewById(R.id.tv_state));
      holder.redPacketView = ((TextView)convertView.findViewById(R.id.tv_red_packet));
      holder.backMoneyView = ((TextView)convertView.findViewById(R.id.tv_back_money));
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title));
      holder.sendButton = ((Button)convertView.findViewById(R.id.btn_send));
      holder.bodyLayout = ((LinearLayout)convertView.findViewById(R.id.ll_body));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    InvintDetailListBean bean = this.dataList.get(position);
    if (position == 0)
    {
      // Views are recycled between header and body rows, so both visibilities are set on every
      // call.
      holder.bodyLayout.setVisibility(View.GONE);
      holder.titleView.setVisibility(View.VISIBLE);
      // The header is four fixed fragments of 3, 4, 5 and 4 characters around the three counts.
      // The span offsets below are hard-coded to those lengths, so changing a fragment's text
      // means changing its offset too. Each count must be a non-null string because its length()
      // is taken.
      String title = "已邀请" + this.detailBean.getInvint_num() + "个好友，" + this.detailBean.getRegister_num() + "个已注册，" + this.detailBean.getUsed_num() + "个已消费";
      SpannableString spannable = new SpannableString(title);
      int grayColor = Color.parseColor("#666666");
      int greenColor = Color.parseColor("#2bbc69");
      // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edge does not take on
      // its color.
      spannable.setSpan(new ForegroundColorSpan(grayColor), 0, 3, 33);
      // With counts "12", "5" and "3" the spans are gray 0–3, green 3–5, gray 5–9, green 9–10,
      // gray 10–15, green 15–16 and gray 16–20, ending exactly at the text length of 20.
      int inviteEnd = 3 + this.detailBean.getInvint_num().length();
      spannable.setSpan(new ForegroundColorSpan(greenColor), 3, inviteEnd, 33);
      int registerStart = inviteEnd + 4;
      spannable.setSpan(new ForegroundColorSpan(grayColor), inviteEnd, registerStart, 33);
      int registerEnd = registerStart + this.detailBean.getRegister_num().length();
      spannable.setSpan(new ForegroundColorSpan(greenColor), registerStart, registerEnd, 33);
      int usedStart = registerEnd + 5;
      spannable.setSpan(new ForegroundColorSpan(grayColor), registerEnd, usedStart, 33);
      int usedEnd = usedStart + this.detailBean.getUsed_num().length();
      spannable.setSpan(new ForegroundColorSpan(greenColor), usedStart, usedEnd, 33);
      spannable.setSpan(new ForegroundColorSpan(grayColor), usedEnd, usedEnd + 4, 33);
      holder.titleView.setText(spannable);
    }
    else
    {
      holder.titleView.setVisibility(View.GONE);
      holder.bodyLayout.setVisibility(View.VISIBLE);
      // Each binder catches its own exceptions, so a bad field leaves only that view as it was
      // while the rest still bind.
      bindSource(bean, holder);
      bindState(bean, holder);
      bindTime(bean, holder);
      bindRedPacket(bean, holder);
    }
    convertView.setTag(holder);
    return convertView;
  }
  
  /**
   * Holds a row's child views so a recycled row can reuse them; it is stored in the row view's
   * tag.
   */
  private class ViewHolder
  {
    public TextView backMoneyView;
    public LinearLayout bodyLayout;
    public TextView redPacketView;
    public TextView stateView;
    public Button sendButton;
    public TextView timeView;
    public TextView titleView;
    public TextView usernameView;
    
    private ViewHolder()
    {
      Class<Hack> hack = Hack.class;
    }
  }
  
  public void bindSendButton(int position, ViewHolder holder)
  {
    try
    {
      if (this.dataList.get(position).equals(""))
      {
        holder.sendButton.setVisibility(View.VISIBLE);
        holder.sendButton.setTextColor(Color.TRANSPARENT);
        boolean clickable = false;
        String text = "";
        if (true == "".equals("1"))
        {
          text = "再次发送邀请邮件";
          clickable = true;
        }
        if (true == "".equals("2")) {
          clickable = false;
        }
        if (true == "".equals("3"))
        {
          text = "再次发送邀请邮件";
          clickable = true;
        }
        holder.sendButton.setText(text);
        holder.sendButton.setClickable(clickable);
      }
      else
      {
        holder.sendButton.setVisibility(View.GONE);
      }
      holder.sendButton.setOnClickListener(new SendClickListener(this));
    }
    catch (Exception e) {}
  }
  
  /**
   * Sets the red-packet and cashback text from is_enable. "3" hides both views. "2" shows the
   * unused-packet and no-cashback texts. "1" shows the used-packet text and the amount in yuan, so
   * amount "5" gives "返现5元". Any other value makes both views visible without setting text, so
   * they keep whatever the recycled row last held.
   */
  public void bindRedPacket(InvintDetailListBean bean, ViewHolder holder)
  {
    try
    {
      String amount = bean.getAmount();
      String isEnable = bean.getIs_enable();
      if ("3".equals(isEnable))
      {
        holder.redPacketView.setVisibility(View.GONE);
        holder.backMoneyView.setVisibility(View.GONE);
      }
      else
      {
        holder.redPacketView.setVisibility(View.VISIBLE);
        holder.backMoneyView.setVisibility(View.VISIBLE);
        if ("2".equals(isEnable))
        {
          holder.redPacketView.setText("未使用红包");
          holder.backMoneyView.setText("还没有返现");
        }
        else if ("1".equals(isEnable))
        {
          holder.redPacketView.setText("已使用红包");
          holder.backMoneyView.setText("返现" + amount + "元");
        }
      }
    }
    catch (Exception e) {}
  }
  
  public void bindTime(InvintDetailListBean bean, ViewHolder holder)
  {
    try
    {
      String creationTime = bean.getCreation_time();
      holder.timeView.setText(creationTime);
    }
    catch (Exception e) {}
  }
  
  /**
   * Builds the state line from is_enable. "3" means not registered, and the invite code is
   * appended only when unique_id is non-empty and at most 6 characters. "1" gives completed and
   * "2" gives registered; any other value gives an empty prefix.
   */
  public void bindState(InvintDetailListBean bean, ViewHolder holder)
  {
    try
    {
      String uniqueId = bean.getUnique_id();
      String isEnable = bean.getIs_enable();
      String state = "";
      if ("3".equals(isEnable))
      {
        state = "未注册";
        if ((uniqueId != null) && (!uniqueId.equals("")) && (uniqueId.length() <= 6)) {
          state = "未注册（邀请码：" + uniqueId + "）";
        }
      }
      else
      {
        if ("1".equals(isEnable)) {
          state = "已完成";
        } else if ("2".equals(isEnable)) {
          state = "已注册";
        }
        // The mobile and nickname share one pair of parentheses, opened only when a mobile is
        // present. For example, "2" with mobile "m" and nickname "n" gives "已注册(m,昵称：n)". A
        // nickname without a mobile is appended with no parentheses and no comma.
        String regMobile = bean.getReg_mobile();
        if (!Utility.stringIsNull(regMobile)) {
          state = state + "(" + regMobile;
        }
        String nickname = bean.getNickname();
        if (!Utility.stringIsNull(nickname))
        {
          if (!Utility.stringIsNull(regMobile)) {
            state = state + ",";
          }
          state = state + "昵称：" + nickname;
        }
        if (!Utility.stringIsNull(regMobile)) {
          state = state + ")";
        }
      }
      holder.stateView.setText(state);
    }
    catch (Exception e) {}
  }
  
  /**
   * Maps source "1", "2" or "3" to the SMS, email or WeChat sending label; any other value sets
   * empty text. The label goes into the view bound to tv_username.
   */
  public void bindSource(InvintDetailListBean bean, ViewHolder holder)
  {
    try
    {
      String source = bean.getSource();
      String sourceText = "";
      if ("1".equals(source)) {
        sourceText = "短信发送";
      } else if ("2".equals(source)) {
        sourceText = "邮件发送";
      } else if ("3".equals(source)) {
        sourceText = "微信发送";
      }
      holder.usernameView.setText(sourceText);
    }
    catch (Exception e) {}
  }
}
