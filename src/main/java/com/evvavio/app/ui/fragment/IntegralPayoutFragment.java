/*
 * Same flow as IntegralIncomeFragment but requests record type 2 and reports main type 2; a
 * response failing isSuccessNew returns null with success left unset.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvavio.app.ui.adapter.IntegralMingxiListAdapter;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.IntegraMingxiDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class IntegralPayoutFragment extends IntegralMingxiFragment<IntegraMingxiDao> {
    @Override
    protected List<IntegraMingxiDao> loadData(TaskResult<List<IntegraMingxiDao>> taskResult, int page) throws NetFailedException, BlockException {
        // The page is 1 for refreshes and page+1 for load-more.
        AutoParseBaseResp<List<IntegraMingxiDao>> result = dataService.getIntegralRecords(2,page);
        if(result.isSuccessNew()){
            taskResult.setSuccess(true);
            return result.getData();

        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseListAdapter<IntegraMingxiDao> createAdapter(Activity activity, List<IntegraMingxiDao> dataList) {
        return new IntegralMingxiListAdapter(activity,dataList);
    }

    @Override
    protected int getMainType() {
        // Used by the base onCreate only when no saved state exists.
        return 2;
    }
}
