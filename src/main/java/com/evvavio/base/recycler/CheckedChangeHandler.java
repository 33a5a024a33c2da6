package com.evvavio.base.recycler;

import android.widget.CompoundButton;

/**
 * Listen to checked change, ignoring changes made while the adapter is binding
 */
public abstract class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    private BaseListAdapter adapter;

    public CheckedChangeHandler(BaseListAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // bindItem runs with isBinding true, so a setChecked made while binding a recycled view is
        // dropped, and only user changes reach onItemChecked.
        if (this.adapter.isBinding()) {
            return;
        }
        this.onItemChecked(compoundButton, b);
    }

    /**
     * 选中状态改变
     *
     * @param compoundButton CompoundButton
     * @param checked        是否选中
     */
    public abstract void onItemChecked(CompoundButton compoundButton, boolean checked);


}
