/*
 * Scrolls the city list to the first row whose section matches the letter touched on the side bar.
 */
package com.zalrimex.page.location;

import cn.jiajixin.nuwa.Hack;

class SideBarTouchListener
    implements SideBar.OnLetterChangedListener
{

    final ChooseLoactionActivity activity;

    SideBarTouchListener(ChooseLoactionActivity chooselocationactivity)
    {
        activity = chooselocationactivity;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onLetterChanged(String s)
    {
        int i;
        try
        {
            // The first character's code is the section, so "A" looks up 65. An unknown letter
            // returns -1 and leaves the list where it is.
            i = activity.adapter.getPositionForSection(s.charAt(0));
            if(i != -1)
            {
                activity.listView.setSelection(i);
                return;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return;
    }
}
