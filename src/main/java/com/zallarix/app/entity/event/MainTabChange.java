/*
 * EventBus event: MainActivity switches to the tab at index (0 首页, 1 动态, 2 消息, 3 我的).
 */
package com.zallarix.app.entity.event;

public class MainTabChange {
    private final int index;

    public MainTabChange(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
