/*
 * Wraps one RecyclerView item view and hands out its child views by id. Each id is looked up in
 * the item view once, and the result is cached in a SparseArray so later rebinds skip the tree
 * search. The typed getters cast the cached view to the requested widget class. The setters find a
 * view, change it and return the holder, so several changes can chain in one expression.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and filled lazily by findViewById; it lives as long as this holder, so the
     * cache is reused on every bind of the same item view.
     */
    private SparseArray<View> viewCache;
    private Context mContext;

    public CommonViewHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        this.viewCache = new SparseArray<View>();
    }

    /**
     * The cast to T is unchecked, so a wrong id or a wrong target type shows up as a
     * ClassCastException at the caller. A null lookup result is stored too, but get returns null
     * for it, so the tree is searched again on the next call.
     */
    private <T extends View> T findViewById(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Each typed getter goes through getView and so through the cache; the cast fails if the id
     * belongs to another widget type.
     */
    public TextView getTextView(int textViewId) {
        return (TextView) getView(textViewId);
    }

    public Button getButton(int buttonId) {
        return (Button) getView(buttonId);
    }

    public ImageView getImageView(int imageViewId) {
        return (ImageView) getView(imageViewId);
    }

    public ImageButton getImageButton(int imageButtonId) {
        return (ImageButton) getView(imageButtonId);
    }

    public EditText getEditText(int editTextId) {
        return (EditText) getView(editTextId);
    }

    /**
     * The setters return this so calls can be chained, e.g.
     * setText(...).setOnClickListener(...).
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView view = findViewById(viewId);
        view.setText(text);
        return this;
    }
    public CommonViewHolder setBackgroundRes(int viewId, int resId) {
        View view = findViewById(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId,
                                              View.OnClickListener clickListener) {
        View view = findViewById(viewId);
        view.setOnClickListener(clickListener);
        return this;
    }

}
