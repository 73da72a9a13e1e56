// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the pull callbacks, all
// empty, for a listener to override the ones it needs.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    // fraction: pulled distance over the refresh threshold (1 = far enough to refresh).
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
