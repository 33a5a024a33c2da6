/*
 * Shows a full-screen dialog where a four-character code is typed on a twelve-key pad inside the
 * dialog and handed to a callback. setupKeyboard fills keyItems with the key labels and binds them
 * to keyAdapter. It also routes taps into the four boxes in codeViews, and currentIndex tracks the
 * last filled box. A watcher on the fourth box turns the confirm button on and off. Tapping
 * confirm passes the error label and the boxes to the TextViewsListener set through
 * setVerifyCallback. Taps on the input area and the clear area show and hide the pad.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.dialogfragment.callback.TextViewsListener;
import com.evvavio.base.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DialogSaveVarifyConfirmFragment extends BaseDialogFragment{
    public static final String TAG = "DialogSaveVarifyConfirmFragment";

    private static final String ARG_CANCELABLE = "PARAM_CANCEL";
    /**
     * Stays true when no argument or key is given, so the dialog is cancelable by default.
     */
    private boolean cancelable = true;
    private GridView keyboardGrid;
    private TextView confirmButton;
    private LinearLayout closeLayout;
    private TextView errorTip;
    private RelativeLayout clearSoftLayout;
    private LinearLayout inputLayout;
    private View emptyView;
    private LinearLayout softKeyboardLayout;

    private TextViewsListener verifyCallback;

    /**
     * Index of the last filled box: -1 when none is filled, 3 when all four are. Insertions
     * pre-increment it and deletions post-decrement it.
     */
    private int currentIndex=-1;
    private TextView[] codeViews;
    /**
     * Each entry maps "name" to one key label, and its list position equals its grid position.
     */
    private ArrayList<Map<String, String>> keyItems;

    public static DialogSaveVarifyConfirmFragment newInstance(boolean cancelable) {
        final DialogSaveVarifyConfirmFragment fragment = new DialogSaveVarifyConfirmFragment();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_CANCELABLE, cancelable);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cancelable = getArguments().getBoolean(ARG_CANCELABLE, true);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_savevarify_confirm, container, false);
        confirmButton = (TextView) view.findViewById(R.id.tv_click);
        errorTip = (TextView) view.findViewById(R.id.tv_errortip);
        keyboardGrid = (GridView) view.findViewById(R.id.gv_keybord);
        closeLayout = (LinearLayout) view.findViewById(R.id.ll_close);
        emptyView = view.findViewById(R.id.view_null);
        softKeyboardLayout = (LinearLayout) view.findViewById(R.id.ll_soft);
        clearSoftLayout = (RelativeLayout) view.findViewById(R.id.rl_clearsoft);
        inputLayout = (LinearLayout) view.findViewById(R.id.ll_input);

        keyItems=new ArrayList<Map<String, String>>();
        // The array size fixes the code length at four. The currentIndex bounds and the watcher on
        // index 3 both rely on it.
        codeViews=new TextView[4];
        codeViews[0]= (TextView) view.findViewById(R.id.tv_one);
        codeViews[1]= (TextView) view.findViewById(R.id.tv_two);
        codeViews[2]= (TextView) view.findViewById(R.id.tv_three);
        codeViews[3]= (TextView) view.findViewById(R.id.tv_four);

        // This must run after codeViews, errorTip and confirmButton are found, because the
        // listeners it installs use them.
        setupKeyboard(keyboardGrid);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window=dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            // Width is the full display width. Height is the display height less
            // getNavigationBarHeight, which is 0 when no navigation bar is configured.
            window.setLayout(size.x, size.y-getNavigationBarHeight(getContext()));
        }
        // Applies the flag from newInstance, which decides whether back presses dismiss the
        // dialog.
        setCancelable(cancelable);
    }

    /**
     * Looks up the platform's config_showNavigationBar flag. When it exists and is true, returns
     * the platform navigation_bar_height dimension minus 26 pixels; otherwise returns 0.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource does not exist. The resource must exist and
        // its boolean value must be true.
        int id = resources.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (id != 0 && resources.getBoolean(id)) {
            id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(id)-26;
        }
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(verifyCallback!=null){
                    // Checking is left to the callback, which gets the error label for showing a
                    // message and the boxes for reading the code. Without a callback the tap does
                    // nothing.
                    verifyCallback.onTextViewsChanged(errorTip,codeViews);
                }
            }
        });
        inputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the pad hides the spacer view; clearSoftLayout reverses both.
                softKeyboardLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog whatever the cancelable flag is.
                dismissAllowingStateLoss();
            }
        });
        clearSoftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                softKeyboardLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });

    }

    //数字键盘数据准备，以及点击适配
    private void setupKeyboard(GridView mKeyboardGrid){
        // Builds twelve keys in grid order: positions 0 to 8 hold 1 to 9, position 9 holds X,
        // position 10 holds 0, and position 11 holds the delete label.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "X");
            } else if (i == 12) {
                map.put("name", "<<-");
            }else if(i==11){
                map.put("name", String.valueOf(0));
            }
            keyItems.add(map);
        }
        mKeyboardGrid.setAdapter(keyAdapter);
        mKeyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the error label is visible, currentIndex resets to -1. The next key then
                // writes from the first box, and a delete is ignored.
                if(errorTip.isShown()) currentIndex=-1;
                // Positions 0 to 10, including X, type their label, and at currentIndex 3 further
                // keys are ignored. Example: from -1, tapping 7 puts "7" in box 0, sets
                // currentIndex to 0 and highlights box 0.
                if (position < 11 ) {
                    if(currentIndex>=-1&&currentIndex<3){
                        codeViews[++currentIndex].setText(keyItems.get(position).get("name"));
                        setTextColor(currentIndex);
                        errorTip.setVisibility(View.INVISIBLE);
                    }
                } else if (position == 11){
                    // Deletes only when a box is filled. From currentIndex 2 it clears box 2,
                    // moves to 1 and highlights box 1. From 0 it clears box 0 and reaches -1,
                    // which highlights no box.
                    if(currentIndex-1>=-1){
                        codeViews[currentIndex--].setText("");
                        setTextColor(currentIndex);
                        errorTip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Only the last box is watched, so the button turns on when the fourth character is
        // entered and off when delete clears that box.
        codeViews[3].addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(codeViews[3].getText().toString())){
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    //数字键盘数据适配器
    BaseAdapter keyAdapter=new BaseAdapter() {
        @Override
        public int getCount() {
            return keyItems.size();
        }
        @Override
        public Object getItem(int position) {
            return keyItems.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells through the KeyHolder kept as the view tag, so findViewById
            // runs only when a cell is first inflated.
            KeyHolder holder=null;
            if(convertView==null){
                convertView= View.inflate(activity, R.layout.item_gride, null);
                holder=new KeyHolder();
                holder.keyText= (TextView) convertView.findViewById(R.id.btn_keys);
                holder.deleteLayout= (RelativeLayout) convertView.findViewById(R.id.rl_del);
                convertView.setTag(holder);
            }else {
                holder= (KeyHolder) convertView.getTag();
            }
            // Position 11 shows the delete layout instead of a text label; every other position
            // shows its name from keyItems.
            if(position==11){
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.keyText.setVisibility(View.GONE);
            }else {
                holder.deleteLayout.setVisibility(View.GONE);
                holder.keyText.setVisibility(View.VISIBLE);
                holder.keyText.setText(keyItems.get(position).get("name"));
            }
            // The X key at position 9 gets the selector_key_del background.
            if(position==9)
                holder.keyText.setBackgroundResource(R.drawable.selector_key_del);
            return convertView;
        }
    };

    /**
     * Holds one cell's views so getView can rebind a recycled cell without looking them up again.
     */
    public final class KeyHolder{
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }

    /**
     * Gives the box at index the chosen background and every other box the plain one. An index
     * outside 0 to 3, such as -1, leaves all four plain.
     */
    private void setTextColor(int index){
        for (int i = 0; i < codeViews.length; i++) {
            if(i==index){
                codeViews[i].setBackgroundResource(R.drawable.bg_save_varify_text_choose);
            }else {
                codeViews[i].setBackgroundResource(R.drawable.bg_save_varify_text);
            }
        }
    }

    public void setVerifyCallback(TextViewsListener listener){
        this.verifyCallback=listener;
    }
}
