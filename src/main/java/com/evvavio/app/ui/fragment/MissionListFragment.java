/*
 * Shows a list of MissionDao items in a RecyclerView, or a blank frame when there are none. Each
 * instance has an integer type, set through setType and kept in the saved state across recreation.
 * List updates arrive as MissionListMsg events on the main thread and apply only when the message
 * type equals this type. Becoming visible sends an analytics event whose name depends on the type.
 */
package com.evvavio.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.adapter.MissionListAdapter;
import com.evvavio.app.ui.entities.MissionDao;
import com.evvavio.app.ui.entities.message.MissionListMsg;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionListFragment extends BaseFragment {

    protected int type;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BaseListAdapter adapter;

    @BindView(R.id.fl_blank)
    FrameLayout flBlank;
    /**
     * Starts empty and is handed to the adapter once; later lists replace the adapter's items
     * through setItems, not through this field.
     */
    private List<MissionDao> dataList = new ArrayList<>();

    public static final String TYPE = "type";

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
        if (saved != null) {
            // Restores type only on recreation. A missing key yields 1073741823, the same value
            // onVisible checks for.
            this.type = saved.getInt(TYPE, 1073741823);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initRecyclerView uses rvList, so it runs after the base call has produced the view.
        initRecyclerView();
        initListeners();
        return view;
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_mission_list, null);
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.addItemDecoration(
                new GridDividerDecoration.Builder(getContext())
                        .colorRes(R.color.spilt_line_color)
                        .sizeRes(R.dimen.divider_line)
                        .setDrawAboveItem(false)
                        .build());
        adapter = new MissionListAdapter(activity, dataList);
        rvList.setAdapter(adapter);
    }


    private void initListeners() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A restored state without the type key gives 1073741823 and so the task_new event. Any
        // other type, such as 2, sends the task_invest event.
        if (1073741823 == this.type) {
            StatEvents.onEvent(activity, "c_3_8_0_task_new");
        } else {
            StatEvents.onEvent(activity, "c_3_8_0_task_invest");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        // type is written before the super call so onCreate can read it back under the same key
        // after recreation.
        saveState.putInt(TYPE, type);
        super.onSaveInstanceState(saveState);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void showList(List<MissionDao> list) {
        adapter.setItems(list);
        // Showing the list and hiding flBlank together keeps exactly one of the two visible;
        // showEmptyView does the reverse.
        rvList.setVisibility(View.VISIBLE);
        flBlank.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        rvList.setVisibility(View.GONE);
        flBlank.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataList(MissionListMsg msg) {
        // Several instances can receive the same event, and only those whose type matches act on
        // it. A null or empty list hides the RecyclerView and shows flBlank without clearing the
        // adapter's previous items. Example: a message of type 2 with three items fills a type 2
        // fragment and is ignored by a type 3 one.
        if (msg != null && msg.getType() == type) {
            if (msg.getDataList() != null && !msg.getDataList().isEmpty()) {
                showList(msg.getDataList());
            } else {
                showEmptyView();
            }
        }
    }
}
