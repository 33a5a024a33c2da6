/*
 * Shows a RecyclerView list of TiyanjinEntity rows and lets the user claim a pending one. bindItem
 * fills the row text and resets colors, then picks the tag image, overlay and greyed styling from
 * getExperienceStatus(). Tapping tvLingqu shows a loading state and calls receiveTiyanjin on a new
 * background thread, which reports back only through handler messages. handleMessage runs on the
 * handler's thread, dismisses the dialogs, then shows a toast, refreshes the list or opens the
 * open-account dialog. The adapter's context must be a BaseActivity, and a MyTiyanjinListActivity
 * for the success path.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.jiaxile.MyTiyanjinListActivity;
import com.evvavio.app.ui.entities.TiyanjinEntity;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

import java.util.List;

public class MyTiyanjinListAdpater extends BaseListAdapter<TiyanjinEntity> {

    /**
     * Response error code that sends the claim flow to the open-account dialog rather than to a
     * plain error toast.
     */
    private static final String ERROR_CODE_NOT_OPENED = "60001";

    /**
     * Message what codes passed from the claim thread to handler; the three failure codes carry a
     * String in obj that may be null.
     */
    private static final int MSG_RECEIVE_SUCCESS = 1;
    private static final int MSG_SHOW_OPEN_ACCOUNT = 2;
    private static final int MSG_SHOW_ERROR = 3;
    private static final int MSG_NETWORK_ERROR = 4;

    public MyTiyanjinListAdpater(Context ctx, List<TiyanjinEntity> data) {
        super(ctx, data);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder hold, int position, int itemViewType) {
        final TiyanjinEntity entity = getItem(position);
        if (entity == null) {
            return;
        }
        ItemViewHolder hold1 = (ItemViewHolder) hold;

        hold1.tvTiyanjinname.setText(entity.getExperienceNm());
        // ScreenUtil.setAmount writes the formatted amount first, and the next line reads that
        // text back to prefix it, so the two calls must stay in this order; tvBenjin below follows
        // the same pattern.
        ScreenUtil.setAmount(hold1.tvShouyi, entity.getExpectAmt());
        hold1.tvShouyi.setText("+ " + hold1.tvShouyi.getText());
        hold1.tvLilv.setText("历史参考年化利率" + entity.getExperienceRate() + "%");
        ScreenUtil.setAmount(hold1.tvBenjin, entity.getExperienceAmt());
        hold1.tvBenjin.setText("体验本金" + hold1.tvBenjin.getText() + "元");
        hold1.tvJiaruTime.setText(entity.getStartDate());
        hold1.tvDaoqitime.setText(entity.getEndDate());

        // Default colors are reapplied on every bind because holders are recycled; the status "4"
        // branch then overrides them with color_3.
        hold1.tvTiyanjinname.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5));
        hold1.tvShouyi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4));
        applyTextColor(ContextCompat.getColor(getContext(), R.color.color_2), hold1.tvLilv, hold1.tvBenjin, hold1.tvJiaruTime, hold1.tvDaoqitime, hold1.tvJiaru, hold1.tvDaoqi);

        // Only statuses "1" to "4" change visibility. For "2" and "3" the tag image is shown with
        // a different drawable, and both the overlay and rlShixiao are hidden.
        if (entity.getExperienceStatus().equals("2")) {
            hold1.ivTag.setVisibility(View.VISIBLE);
            hold1.ivTag.setBackgroundResource(R.drawable.img_zhang15);
            hold1.rlShixiao.setVisibility(View.GONE);
            hold1.llMengban.setVisibility(View.GONE);
        } else if (entity.getExperienceStatus().equals("3")) {
            hold1.rlShixiao.setVisibility(View.GONE);
            hold1.ivTag.setVisibility(View.VISIBLE);
            hold1.ivTag.setBackgroundResource(R.drawable.img_zhang16);
            hold1.llMengban.setVisibility(View.GONE);
        } else if (entity.getExperienceStatus().equals("4")) {
            //已失效
            hold1.rlShixiao.setVisibility(View.VISIBLE);
            hold1.ivTag.setVisibility(View.GONE);
            hold1.llMengban.setVisibility(View.GONE);
            hold1.tvLingqu.setVisibility(View.GONE);
            hold1.tvYouxiaoqi.setVisibility(View.GONE);
            // tvYouxiaotime joins the getvalidtime string and getGetEffectiveDate() with a single
            // space.
            hold1.tvYouxiaotime.setText(getContext().getString(R.string.getvalidtime) + " " + entity.getGetEffectiveDate());

            applyTextColor(ContextCompat.getColor(getContext(), R.color.color_3), hold1.tvTiyanjinname, hold1.tvShouyi, hold1.tvLilv, hold1.tvBenjin, hold1.tvJiaruTime, hold1.tvDaoqitime, hold1.tvJiaru, hold1.tvDaoqi);

        } else if (entity.getExperienceStatus().equals("1")) {
            //待领取
            hold1.ivTag.setVisibility(View.GONE);
            hold1.rlShixiao.setVisibility(View.GONE);
            hold1.llMengban.setVisibility(View.VISIBLE);
            hold1.tvLingqu.setVisibility(View.VISIBLE);
            hold1.tvYouxiaoqi.setVisibility(View.VISIBLE);
            hold1.tvYouxiaoqi.setText(getContext().getString(R.string.getvalidtime) + " " + entity.getGetEffectiveDate());
            // A getMarkRedYn() of "Y" turns tvYouxiaoqi color_11; any other value sets white, so a
            // recycled holder does not keep the red.
            if (entity.getMarkRedYn().equals("Y")) {
                //生效时间变红
                hold1.tvYouxiaoqi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_11));
            } else {
                hold1.tvYouxiaoqi.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
        // The listener is replaced on each bind so it captures this row's entity; it is attached
        // whatever the status.
        hold1.tvLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(getContext(), "c_3_2_0_tyj_receive");
                ((BaseActivity) getContext()).showLoading();
                // The claim call runs off the UI thread, and results go back through handler
                // because views and toasts must be touched on the handler's thread.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            AutoParseBaseResp json = ((BaseActivity) getContext()).appStateManager.receiveTiyanjin(entity.getEbNo());
                            if (json != null && json.isSuccessNew()) {
                                handler.obtainMessage(MSG_RECEIVE_SUCCESS).sendToTarget();
                            } else {
                                // An error code equal to ERROR_CODE_NOT_OPENED shows the
                                // open-account dialog. Any other failure, including a null
                                // response, becomes MSG_SHOW_ERROR carrying errormsg or null.
                                if (json != null && json.errorcode.equals(ERROR_CODE_NOT_OPENED)) {
                                    // 未开户
                                    String error = json.errormsg;
                                    handler.obtainMessage(MSG_SHOW_OPEN_ACCOUNT, error).sendToTarget();
                                } else {
                                    String msg = json == null ? null : json.errormsg;
                                    handler.obtainMessage(MSG_SHOW_ERROR, msg).sendToTarget();
                                }
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            // A BusinessException is reported as MSG_NETWORK_ERROR, carrying the
                            // message from its error info.
                            handler.obtainMessage(MSG_NETWORK_ERROR, e.getErrorInfo().getMessage()).sendToTarget();
                        }
                    }
                };
                thread.start();
            }
        });
    }

    /**
     * Created with the no-argument constructor, this Handler uses the Looper of the thread that
     * constructs the adapter. The adapter must therefore be built on a thread with a Looper,
     * normally the main thread, for handleMessage to update the UI.
     */
    Handler handler = new Handler() {
        // Every outcome first calls dismissAllDialogs on the activity, then switches on the what
        // code set by the claim thread.
        @Override
        public void handleMessage(Message msg) {
            ((BaseActivity) getContext()).dismissAllDialogs();
            switch (msg.what) {
                case MSG_RECEIVE_SUCCESS:
                    // On success a toast confirms the claim and the hosting MyTiyanjinListActivity
                    // reloads the list with refresh(false); that cast requires the context to be
                    // that activity.
                    ToastUtil.showShortRes(((BaseActivity) getContext()), R.string.get_tiyanjin_success);
                    ((MyTiyanjinListActivity) getContext()).refresh(false);
                    break;
                case MSG_SHOW_OPEN_ACCOUNT:
                    String errMsg = (String) msg.obj;
                    showOpenAccountDialog(errMsg);
                    break;
                case MSG_SHOW_ERROR:
                    String error = (String) msg.obj;
                    // An empty or null message falls back to gettiyanjin_fail; network errors
                    // below fall back to bad_network_toast the same way.
                    error = TextUtils.isEmpty(error) ? getContext().getString(R.string.gettiyanjin_fail) : error;
                    ToastUtil.showShort(((BaseActivity) getContext()), error);
                    break;
                case MSG_NETWORK_ERROR:
                    error = (String) msg.obj;
                    error = TextUtils.isEmpty(error) ? getContext().getString(R.string.bad_network_toast) : error;
                    ToastUtil.showShort(((BaseActivity) getContext()), error);
                    break;
            }
        }
    };

    private void showOpenAccountDialog(String errMsg) {
        // An empty errMsg falls back to the not_open_account string. The positive button logs an
        // event and starts OpenCGTAccountActivity, while the negative one only logs an event.
        DialogLauncher.showForceTip(((BaseActivity) getContext()).getSupportFragmentManager(), TextUtils.isEmpty(errMsg) ? getContext().getString(R.string.not_open_account) : errMsg, getContext().getString(R.string.cgt_open), true, new ActionListener() {
            @Override
            public void onNegativeClick() {
                StatEvents.onEvent(getContext(), "c_3_2_0_tyj_receive_open_bank_cacel");
            }

            @Override
            public void onPositiveClick() {
                StatEvents.onEvent(getContext(), "c_3_2_0_tyj_receive_open_bank");
                //立即开户
                OpenCGTAccountActivity.startWithTriggerSource(getContext(), "9");
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tiyanjinname)
        TextView tvTiyanjinname;
        @BindView(R.id.tv_shouyi)
        TextView tvShouyi;
        @BindView(R.id.tv_lilv)
        TextView tvLilv;
        @BindView(R.id.tv_benjin)
        TextView tvBenjin;
        @BindView(R.id.tv_jiaru_time)
        TextView tvJiaruTime;
        @BindView(R.id.tv_daoqitime)
        TextView tvDaoqitime;
        @BindView(R.id.ll_mengban)
        LinearLayout llMengban;
        @BindView(R.id.tv_lingqu)
        TextView tvLingqu;
        @BindView(R.id.tv_youxiaoqi)
        TextView tvYouxiaoqi;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_youxiaotime)
        TextView tvYouxiaotime;
        @BindView(R.id.tv_jiaru)
        TextView tvJiaru;
        @BindView(R.id.tv_daoqi)
        TextView tvDaoqi;
        @BindView(R.id.rl_shixiao)
        RelativeLayout rlShixiao;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_my_tiyanjin;
    }

    /**
     * Applies one color to each given TextView in turn; with no arguments it does nothing.
     */
    private void applyTextColor(int color, TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTextColor(color);
        }
    }
}
