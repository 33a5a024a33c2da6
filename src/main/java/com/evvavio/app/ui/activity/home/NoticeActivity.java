/*
 * Shows the first page of notices in a list. initData shows a loading dialog and requests page "1"
 * of size "20" on a background thread, handing uiHandler to fetchNotices. When NOTICE_REQUEST_CODE
 * reaches dispatchMessage, the list is read from the cache key "notice.noticeList" and, if it is
 * non-empty, the adapter is built. recyclerView is found in onViewsBound instead of through
 * @BindView, so it must be set before that message arrives. Tapping an item opens its noticeUrl in
 * the web screen.
 */
package com.evvavio.app.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.BaseRecyclerAdapter;
import com.evvavio.app.ui.adapter.RecyclerDividerDecoration;
import com.evvavio.app.ui.adapter.CommonViewHolder;
import com.evvavio.app.ui.entities.NoticeDao;

import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener{


    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    private List<NoticeDao> notices;
    /**
     * Created only once a non-empty list has arrived, so it is null until then.
     */
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Message id acted on by dispatchMessage.
     */
    public static final int NOTICE_REQUEST_CODE = 101;
    public static final String NOTICE_LIST_KEY = "key.noticelist";

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected void dispatchMessage(int msgId) {
        super.dispatchMessage(msgId);
        switch (msgId) {
            case NOTICE_REQUEST_CODE:
                notices = (List<NoticeDao>) appStateManager.getCache().get("notice.noticeList");
                // A null or empty result changes nothing on screen, and no empty or error view is
                // shown.
                if (notices != null && notices.size() > 0) {
                    // Builds a new adapter over the current notices on every successful message.
                    initRecyclerView();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("\u6d88\u606f");
        requestNotices("1", "20", "");
    }

    private void initRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Anonymous adapter that fills three text views per row. The content view shows noticeUrl,
        // not a body text.
        adapter = new BaseRecyclerAdapter<NoticeDao>(this, notices) {
            @Override
            public void bindItem(CommonViewHolder viewHolder, int position, NoticeDao item) {
                TextView tvTitle = viewHolder.getTextView(R.id.tv_notice_title);
                TextView tvDate = viewHolder.getTextView(R.id.tv_notice_date);
                TextView tvContent = viewHolder.getTextView(R.id.tv_notice_content);
                tvTitle.setText(item.noticeTitle);
                tvDate.setText(item.noticeTime);
                tvContent.setText(item.noticeUrl);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recycleview_notice_item;
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this, 1));
    }

    @Override
    protected void onViewsBound() {
        // Looked up by id here because it has no @BindView annotation.
        recyclerView = (RecyclerView) findView(R.id.recycleview_notice);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(View v, int position) {
        // The item's own title becomes the web page title.
        NoticeDao dao = (NoticeDao) adapter.getItem(position);
        EvvavioH5Activity.launchWithTitle(this, dao.noticeUrl, dao.noticeTitle);
    }

    /**
     * All three strings go straight to fetchNotices. The dialog is shown on the calling thread and
     * dismissed on the worker thread once the fetch returns.
     */
    private void requestNotices(final String pageNum, final String pageSize, final String msgId) {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                appStateManager.fetchNotices(pageNum, pageSize, msgId, uiHandler);
                dismissAllDialogs();
            }
        }.start();
    }

    @OnClick(R.id.main_top_left)
    public void onClick() {
        onBackPressed();
    }

}
