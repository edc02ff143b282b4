package com.hr.manniu.listener;

/**
 * <strong>描述 </strong>每个要处理返回事件Fragment 都要实现这个接口
 * <br>
 * <br>
 */

public interface FragmentBackHandler {
    /**
     * Whatever this returns goes back to the code that dispatched the back press.
     */
    boolean onBackPressed();
}
