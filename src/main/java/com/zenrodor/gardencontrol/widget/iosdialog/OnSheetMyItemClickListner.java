/*
 * Callback for a tap on a sheet item, given that item's position.
 */
package com.zenrodor.gardencontrol.widget.iosdialog;

public interface OnSheetMyItemClickListner {
    /**
     * 点击item的事件
     *
     * @param position
     */
    void onClickItem(int position);
}
