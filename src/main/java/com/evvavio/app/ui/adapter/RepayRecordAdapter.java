/*
 * Feeds a ListView-style widget with repayment records shown as a vertical timeline. getView
 * reuses rows through a RepayRecordHolder stored as the view's tag. It sets the visibility of the
 * connector lines above and below each row from the row's position in the list, then fills the
 * three text views from the record at that position. getItem and getRecord both read the same
 * list.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;

import java.util.List;

public class RepayRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount reads its size on each call.
     */
    private List<MyInvestZhiTouDetailDao.RepayRecordListBean> list;

    @Override
    public Object getItem(int position) {
        // Delegates to getRecord, so an out-of-range position throws as List.get does.
        return getRecord(position);
    }

    public RepayRecordAdapter(Context context, List<MyInvestZhiTouDetailDao.RepayRecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public MyInvestZhiTouDetailDao.RepayRecordListBean getRecord(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepayRecordHolder repayRecordHolder = null;
        // Only a fresh row is inflated and searched; a recycled row already carries its holder in
        // the tag.
        if (convertView == null) {
            repayRecordHolder = new RepayRecordHolder();
            // Inflated with no parent, so layout params on the XML root are not applied.
            convertView = View.inflate(context, R.layout.adapter_payment_record, null);
            repayRecordHolder.lineDown1 = convertView.findViewById(R.id.v_down_1);
            repayRecordHolder.lineDown2 = convertView.findViewById(R.id.v_down_2);
            repayRecordHolder.lineUp1 = convertView.findViewById(R.id.v_up_1);
            repayRecordHolder.lineUp2 = convertView.findViewById(R.id.v_up_2);
            repayRecordHolder.timesView = (TextView) convertView.findViewById(R.id.tv_times);
            repayRecordHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            repayRecordHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(repayRecordHolder);
        } else {
            repayRecordHolder = (RepayRecordHolder) convertView.getTag();
        }
        // Every branch sets all four lines, so a recycled row never keeps lines from its old
        // position. The first row hides its upper lines and shows its lower ones only when another
        // row follows.
        if (position == 0) {
            repayRecordHolder.lineUp1.setVisibility(View.INVISIBLE);
            repayRecordHolder.lineUp2.setVisibility(View.INVISIBLE);
            if (getCount() > 1) {
                repayRecordHolder.lineDown1.setVisibility(View.VISIBLE);
                repayRecordHolder.lineDown2.setVisibility(View.VISIBLE);
            } else {
                repayRecordHolder.lineDown1.setVisibility(View.INVISIBLE);
                repayRecordHolder.lineDown2.setVisibility(View.INVISIBLE);
            }
        } else if (position == getCount() - 1) {
            repayRecordHolder.lineUp1.setVisibility(View.VISIBLE);
            repayRecordHolder.lineUp2.setVisibility(View.VISIBLE);
            repayRecordHolder.lineDown1.setVisibility(View.INVISIBLE);
            repayRecordHolder.lineDown2.setVisibility(View.INVISIBLE);
        } else {
            repayRecordHolder.lineUp1.setVisibility(View.VISIBLE);
            repayRecordHolder.lineUp2.setVisibility(View.VISIBLE);
            repayRecordHolder.lineDown1.setVisibility(View.VISIBLE);
            repayRecordHolder.lineDown2.setVisibility(View.VISIBLE);
        }
        MyInvestZhiTouDetailDao.RepayRecordListBean repayRecord = getRecord(position);
        // A null record skips the text updates.
        if (repayRecord != null) {
            repayRecordHolder.timesView.setText(repayRecord.getTitle());
            repayRecordHolder.timeView.setText(repayRecord.getDate());
            repayRecordHolder.contentView.setText(repayRecord.getDesc());
        }
        return convertView;
    }

    /**
     * Caches the row's child views so getView avoids repeated findViewById calls; the two up views
     * and two down views are the timeline connectors.
     */
    static class RepayRecordHolder {
        View lineDown1;
        View lineDown2;
        View lineUp1;
        View lineUp2;
        TextView timesView;//第几次还款
        TextView timeView;//还款时间
        TextView contentView;//还款描述信息
    }
}
