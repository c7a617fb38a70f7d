package com.renbevan.onebaby.times;

/**
 * Numeric Wheel adapter interface
 * 适配器接口
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     *物品数量
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     * 获取子项
     * @param index the item index
     * @return the wheel item text or null 项目名称
     */
    String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width. If -1 is returned, there
     * will be used the default wheel width.
     * 获取子项的最大长度
     * @return the maximum item length or -1
     */
    int getMaximumLength();
}
