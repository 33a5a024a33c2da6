/*
 * Builds a single-column wheel picker dialog. The Builder collects settings, and build passes them
 * to the private constructor, which configures a WheelView, selects the default item and hands the
 * wheel to addWheel. On confirm, onConfirm reports the selected text to the OnSelectListener; on
 * cancel, the listener's onCancel runs. The listener is read only when those events happen, so it
 * can be set after build.
 */
package com.evvavio.app.ui.view.wheelview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择弹窗，由 Builder 创建；确定时回调选中的文字
 */
public class WheelViewDialog extends BaseWheelDialog {

    private final WheelView wheelView;
    private OnSelectListener onSelectListener;

    private WheelViewDialog(Builder builder) {
        super(builder.context, builder.maskColor, builder.textColor, builder.textSize);
        wheelView = new WheelView(builder.context);
        // Rows keep one text size whether selected or not; unselected rows are grey and the
        // selected one takes the button colour.
        wheelView.setTextSize(builder.itemTextSize);
        wheelView.setSelectedTextSize(builder.itemTextSize);
        wheelView.setTextColor(Color.GRAY);
        wheelView.setSelectedTextColor(parseColor(builder.textColor));
        wheelView.setLineColor(builder.lineColor);
        wheelView.setCyclic(builder.cyclic);
        wheelView.setVisibleItems(builder.visibleItems);
        // Items must be set before the selection, because setSelectedIndex clamps against the
        // current item count.
        wheelView.setItems(builder.items);
        // indexOf gives -1 when the default item is unset or not in the list, which falls back to
        // the first row.
        int defaultIndex = builder.items.indexOf(builder.defaultItem);
        wheelView.setSelectedIndex(defaultIndex >= 0 ? defaultIndex : 0);
        addWheel(wheelView);

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onSelectListener != null) {
                    onSelectListener.onCancel();
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onConfirm() {
        String item = wheelView.getSelectedItem();
        // An empty list gives a null item, and then the listener is not called.
        if (onSelectListener != null && item != null) {
            onSelectListener.onSelect(item);
        }
    }

    public interface OnSelectListener {
        void onCancel();

        void onSelect(String s);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 15;
        private String textColor = "#000000";
        private int maskColor = 0x80000000;
        private String defaultItem;
        private int lineColor = Color.LTGRAY;
        private boolean cyclic;
        private int visibleItems = 5;
        private int itemTextSize = 15;
        /**
         * Passed to the wheel as is, so the dialog shows this same list object.
         */
        private List<String> items = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 按钮文字大小，单位 sp
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * 按钮和选中项的文字颜色，如 "#000000"
         */
        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * 遮罩颜色
         */
        public Builder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        /**
         * 默认选中的项，不在列表中时选中第一项
         */
        public Builder setDefaultItem(String defaultItem) {
            this.defaultItem = defaultItem;
            return this;
        }

        /**
         * 选中区域上下两条线的颜色
         */
        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setVisibleItems(int visibleItems) {
            // The wheel raises an even count to the next odd one.
            this.visibleItems = visibleItems;
            return this;
        }

        /**
         * 滚轮文字大小，单位 sp
         */
        public Builder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public Builder setItems(List<String> items) {
            // Null becomes an empty list, so the constructor's indexOf never runs on null.
            this.items = items == null ? new ArrayList<String>() : items;
            return this;
        }

        public WheelViewDialog build() {
            // Each call makes a new dialog from the values set so far.
            return new WheelViewDialog(this);
        }
    }
}
