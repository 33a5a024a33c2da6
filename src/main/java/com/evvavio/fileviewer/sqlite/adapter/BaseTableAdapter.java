package com.evvavio.fileviewer.sqlite.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Keeps the observers of a {@link TableAdapter}, so a subclass only tells them about changes.
 */
public abstract class BaseTableAdapter implements TableAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Tells the table that rows or columns changed, so it lays out its cells again.
     */
    public void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
