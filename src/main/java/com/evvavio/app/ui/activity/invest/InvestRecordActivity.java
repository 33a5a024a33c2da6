/*
 * Shows a paged list of investment records for one loan, relying on the generic list activity for
 * paging and display. The loan object arrives as a parcelable extra on first launch and comes back
 * from saved state when the activity is recreated. onSaveInstanceState writes it under the same
 * key, and requestPage queries records for that loan's id one page at a time.
 */
package com.evvavio.app.ui.activity.invest;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.adapter.InvestRecordListAdapter;
import com.evvavio.app.ui.entities.InvestRecordDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.GridDividerDecoration;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class InvestRecordActivity extends CommonListActivity<InvestRecordDao> {
    private SanBiaoDao sanBiaoDao;
    public static final String EXTRA_SANBIAODAO_BEAN = "SANBIAODAO_BEAN";

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the intent is the only source; on recreation the
        // bundle written in onSaveInstanceState is used.
        if (savedInstanceState == null) {
            //第一次进入，从intent读取
            sanBiaoDao = getIntent().getParcelableExtra(EXTRA_SANBIAODAO_BEAN);
        } else {
            //页面重建阶段，从bundler读取
            sanBiaoDao = savedInstanceState.getParcelable(EXTRA_SANBIAODAO_BEAN);
        }
        // The loan is read before delegating, so the field is already set when the base class
        // continues its setup.
        super.initData(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.investment_record);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key that initData reads, so the loan survives recreation.
        outState.putParcelable(EXTRA_SANBIAODAO_BEAN,sanBiaoDao);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupRecyclerView(RecyclerView listView, HeaderFooterAdapter adapter) {
        // Dividers use the split-line color and divider size and are drawn below items, not above
        // them.
        listView.addItemDecoration(new GridDividerDecoration.Builder(this)
                .colorRes(R.color.spilt_line_color)
                .sizeRes(R.dimen.divider_line)
                .setDrawAboveItem(false)
                .build());
    }

    @Override
    protected BaseListAdapter<InvestRecordDao> createAdapter(CommonListActivity<InvestRecordDao> self, List<InvestRecordDao> result) {
        return new InvestRecordListAdapter(self,result);
    }

    @Override
    protected List<InvestRecordDao> requestPage(TaskResult<List<InvestRecordDao>> p, int page, int size) throws NetFailedException, BlockException {
        // The page and size come unchanged from the base class; the loan id selects whose records
        // are fetched.
        AutoParseBaseResp<List<InvestRecordDao>> resp = appStateManager.getInvestRecordList(sanBiaoDao.getLoanId(),page,size);
        // On failure null is returned and the success flag on p is left untouched; network and
        // block exceptions propagate to the caller.
        if (resp.isSuccessNew()){
            p.setSuccess(true);
            return resp.getData();
        }
        return null;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_ztxm_detail_record";
    }
}
