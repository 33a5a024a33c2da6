package com.evvavio.fileviewer.sqlite.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Contract for a two-dimensional adapter addressed by row and column. getView may receive a
 * convertView from an earlier call with the same view type. View types run from 0 to
 * getViewTypeCount() - 1. IGNORE_ITEM_VIEW_TYPE reuses AdapterView's value for views that are not
 * recycled.
 */
@SuppressWarnings("all")
public interface TableAdapter {

    /**
     * The Constant IGNORE_ITEM_VIEW_TYPE.
     */
    public static final int IGNORE_ITEM_VIEW_TYPE = AdapterView.ITEM_VIEW_TYPE_IGNORE;

    /**
     * Gets the column count.
     *
     * @return the column count
     */
    public int getColumnCount();

    /**
     * Gets the column width.
     *
     * @param column the column
     * @return the column width
     */
    public int getColumnWidth(int column);

    /**
     * Gets the row count.
     *
     * @return the row count
     */
    public int getRowCount();

    /**
     * Gets the row height.
     *
     * @param row the row
     * @return the row height
     */
    public int getRowHeight(int row);

    /**
     * Gets the view.
     *
     * @param row         the row
     * @param column      the column
     * @param convertView the convert view
     * @param parent      the parent
     * @return the view
     */
    public View getView(int row, int column, View convertView, ViewGroup parent);

    /**
     * Register data set observer.
     *
     * @param observer the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister data set observer.
     *
     * @param observer the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns the view types count
     *
     * @return the view types count
     */
    public int getViewTypeCount();

    /**
     * Returns the view-type at the given position.
     *
     * @param row    the row position
     * @param column the column position
     * @return the view-type
     */
    public int getItemViewType(int row, int column);
}
