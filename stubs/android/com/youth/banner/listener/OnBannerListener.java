// Stand-in for youth Banner 1.4 (com.youth.banner.listener.OnBannerListener), which is not served here.
package com.youth.banner.listener;

/** Called with the index of the tapped page in the list given to Banner.setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
