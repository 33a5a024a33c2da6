/*
 * Shows the points result of a sign-in in a transparent, cancelable dialog. Both factories keep
 * their values in the fragment arguments, which onCreate reads back, so the values survive
 * recreation. newInstance marks the dialog as an increase: it shows the earlier total and a "+"
 * tip with the added points. newInstanceNoAdd shows only the total, with the total layout. The
 * confirm button runs the optional ConfirmListener and dismisses, while a tap elsewhere on the
 * content only dismisses.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.base.ui.BaseDialogFragment;
import com.evvavio.base.util.NumberUtil;

/**
 * Simple dialog fragment.
 *
 */
public class DialogSignInSuccessFragment extends BaseDialogFragment {

    public static final String TAG = "DialogSignInSuccessFragment";
    private static final String ARG_TITLE = "PARAM_title";
    private static final String ARG_INTEGRAL = "PARAM_integral";
    private static final String ARG_INTEGRAL_ADD = "PARAM_integral_add";
    private static final String ARG_IS_ADD = "PARAM_IS_ADD";
    private TextView integralView;
    private TextView integralAddTipView;
    private TextView confirmButton;

    private String title;
    private String integral;
    private String integralAdd;
    /**
     * Set through setCallback and not kept in the arguments, so after recreation confirm only
     * dismisses.
     */
    private ConfirmListener callback;
    private ImageView fishView;
    private LinearLayout allPriceLayout;
    private TextView integralAddView;
    private boolean isAdd;

    /**
     * 初始化DialogSignInSuccessFragment.
     */
    public static DialogSignInSuccessFragment newInstance(String title, String integral, String integralAdd) {
        DialogSignInSuccessFragment instance = new DialogSignInSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_INTEGRAL, integral);
        bundle.putString(ARG_INTEGRAL_ADD, integralAdd);
        // Only this factory stores ARG_IS_ADD; newInstanceNoAdd leaves it out, and getBoolean then
        // reads false.
        bundle.putBoolean(ARG_IS_ADD, true);
        instance.setArguments(bundle);
        return instance;
    }
    public static DialogSignInSuccessFragment newInstanceNoAdd(String title, String integral) {
        DialogSignInSuccessFragment instance = new DialogSignInSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_INTEGRAL, integral);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            integral = getArguments().getString(ARG_INTEGRAL);
            integralAdd = getArguments().getString(ARG_INTEGRAL_ADD);
            isAdd = getArguments().getBoolean(ARG_IS_ADD);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        integralView = (TextView) view.findViewById(R.id.tv_integral);
        confirmButton = (TextView) view.findViewById(R.id.tv_click);
        integralAddView = (TextView) view.findViewById(R.id.tv_integral_add);
        fishView = (ImageView) view.findViewById(R.id.iv_fish);
        allPriceLayout = (LinearLayout) view.findViewById(R.id.ll_allprice);
        integralAddTipView = (TextView) view.findViewById(R.id.tv_integral_add1);
        // Without a total, the view is returned unfilled and without its tap-to-dismiss listener,
        // and the same holds for a missing integralAdd in add mode; the confirm button still works
        // because it is wired in onViewCreated.
        if(integral==null){
            return view;
        }
        if(isAdd){
           if(integralAdd==null){
               return view;
           }

            // Shows the total from before the addition: integral "120" with integralAdd "20"
            // displays 100, with "+20" in the tip view.
            integralView.setText(String.valueOf(NumberUtil.parseIntSafe(integral)-NumberUtil.parseIntSafe(integralAdd)));
            fishView.setBackgroundResource(R.drawable.bg_qiandao1);
            allPriceLayout.setVisibility(View.GONE);
            integralAddTipView.setVisibility(View.VISIBLE);
            integralAddTipView.setText("+"+integralAdd);
        }else{
            // The total is shown as given; INVISIBLE keeps the add view's space, while the tip
            // view is removed with GONE.
            integralView.setText(integral);
            integralAddView.setVisibility(View.INVISIBLE);
            fishView.setBackgroundResource(R.drawable.bg_qiandao2);
            allPriceLayout.setVisibility(View.VISIBLE);
            integralAddTipView.setVisibility(View.GONE);
        }
        // A tap on the whole content view dismisses without running the callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // confirmButton is assigned in onCreateView, which runs before this method.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Outside touch and back both cancel the dialog, and this is set again each time the
        // dialog starts.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
        }
        setCancelable(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }
}
