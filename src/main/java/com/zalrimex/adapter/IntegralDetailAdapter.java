/*
 * Expandable list adapter for a balance history. groups holds the header strings, and children
 * holds, at the same index, the MyBalanceBean entries under each header. Group views show the
 * header text indented; child views show a signed amount and a description, coloured by change
 * type. Both lists are indexed directly, so children needs at least as many lists as groups has
 * entries.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalrimex.bean.MyBalanceBean;
import com.zalrimex.chunbomall.R;

import java.util.List;

public class IntegralDetailAdapter extends BaseExpandableListAdapter {    
    
    private List<String> groups;    
    private List<List<MyBalanceBean>> children;
    private LayoutInflater inflater;    
    private Context context;  
	   
    public IntegralDetailAdapter(List<String> groups, List<List<MyBalanceBean>> children, Context context) {    
        this.groups = groups;    
        this.children = children;
        this.context = context;
    }    

    @Override    
    public Object getChild(int groupPosition, int childPosition) {    
        return children.get(groupPosition).get(childPosition);    
    }    

    @Override    
    public long getChildId(int groupPosition, int childPosition) {    
        // Child ids are plain positions within their group.
        return childPosition;    
    }    

    @Override    
    public View getChildView(int groupPosition, int childPosition,    
                             boolean isLastChild, View convertView, ViewGroup parent) {    
        // The inflater is fetched again on every call and kept in the field.
        inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {    
            // Recycled rows have no holder, so both text views are looked up again on every bind.
            convertView = inflater.inflate(R.layout.integral_detail, parent, false);
        }    

        TextView Text_Detail1 = (TextView) convertView.findViewById(R.id.detail1);    
        TextView Text_Detail2 = (TextView) convertView.findViewById(R.id.detail2);
        
        String Change_amount = children.get(groupPosition).get(childPosition).getChange_amount();
        String Change_desc = children.get(groupPosition).get(childPosition).getChange_desc();
        
        // Change type "2" is shown as a deduction in red with a minus sign, so amount "50" becomes
        // "-50". Every other type shows grey with a plus sign. getChange_type must not return
        // null, or equals throws.
        if(children.get(groupPosition).get(childPosition).getChange_type().equals("2")){
        	Text_Detail1.setTextColor(Color.parseColor("#e75f44"));
        	Text_Detail2.setTextColor(Color.parseColor("#e75f44"));
        	Text_Detail1.setText("-"+Change_amount);
        	Text_Detail2.setText(Change_desc);
        }else{
        	Text_Detail1.setTextColor(Color.parseColor("#666666"));
        	Text_Detail2.setTextColor(Color.parseColor("#666666"));
        	Text_Detail1.setText("+"+Change_amount);
        	Text_Detail2.setText(Change_desc);
        }
        
         
        
        return convertView;    
    }    

    @Override    
    public int getChildrenCount(int groupPosition) {    
        // Throws if groupPosition has no matching child list.
        return children.get(groupPosition).size();    
    }    

    @Override    
    public Object getGroup(int groupPosition) {    
        return groups.get(groupPosition);    
    }    

    @Override    
    public int getGroupCount() {    
        return groups.size();    
    }    

    @Override    
    public long getGroupId(int groupPosition) {    
        return groupPosition;    
    }    

    @Override    
    public View getGroupView(int groupPosition, boolean isExpanded,    
                             View convertView, ViewGroup parent) {    
        inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {    
            convertView = inflater.inflate(R.layout.integral_title, parent, false);
        }    

        TextView group = (TextView) convertView.findViewById(R.id.tv_title);
        // Five leading spaces indent the header text.
        group.setText("     "+ groups.get(groupPosition));    
        
        return convertView;    
    }    

    @Override    
    public boolean hasStableIds() {    
        return true;    
    }    

    @Override    
    public boolean isChildSelectable(int groupPosition, int childPosition) {    
        return true;    
    }    

 }
