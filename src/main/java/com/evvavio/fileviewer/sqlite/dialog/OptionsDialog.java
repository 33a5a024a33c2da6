/*
 * Shows a titleless list of option strings. setOptions fills the list and stores the listener, and
 * a tap dismisses the dialog and then reports the tapped position.
 */
package com.evvavio.fileviewer.sqlite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A dialog listing options; tapping one closes it and passes the option's index to the listener.
 */
public class OptionsDialog extends Dialog {

    private final ListView optionList;
    private OptionsListener listener;

    public OptionsDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionList = new ListView(context);
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onOptionSelected(position);
                }
            }
        });
        setContentView(optionList);
    }

    public void setOptions(String[] options, OptionsListener listener) {
        this.listener = listener;
        // Each call replaces both the options and the listener; the position reported is an index
        // into this options array.
        optionList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, options));
    }

    public interface OptionsListener {
        void onOptionSelected(int index);
    }
}
