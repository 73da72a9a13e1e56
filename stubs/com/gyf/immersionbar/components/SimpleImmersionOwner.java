// Stand-in for ImmersionBar (com.gyf.immersionbar.components): a fragment that sets its own
// immersion bar when it becomes visible.
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
