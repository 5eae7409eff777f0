/* Working replacement for Android-PullToRefresh (not served as a jar by any registry): the labels its pull indicator shows. */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
