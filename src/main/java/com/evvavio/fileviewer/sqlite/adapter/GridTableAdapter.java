package com.evvavio.fileviewer.sqlite.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.fileviewer.R;

import java.util.List;

/**
 * Adapter for a grid whose header row is row -1. The headers list holds one more entry than there
 * are columns: entry 0 goes with column -1 and entry c+1 with column c.
 */
public abstract class GridTableAdapter<H, C> extends BaseTableAdapter {

    /**
     * The Constant VIEW_TYPE_HEADER.
     */
    private static final int VIEW_TYPE_HEADER = 0;

    /**
     * The Constant VIEW_TYPE_CELL.
     */
    private static final int VIEW_TYPE_CELL = 1;


    /**
     * The headers.
     */
    private final List<H> headers;

    /**
     * The cells.
     */
    private final List<C> cells;

    /**
     * The context.
     */
    private final Context context;

    /**
     * The inflater.
     */
    private final LayoutInflater inflater;

    /**
     * The resources.
     */
    private final Resources resources;

    /**
     * The cell height.
     */
    private final int cellHeight;

    /**
     * Gets the context.
     *
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getColumnCount() {
        // The first header belongs to column -1, so 4 headers give 3 data columns (0 to 2). A null
        // list gives -1.
        return headers == null ? -1 : headers.size() - 1;
    }

    /**
     * Instantiates a new grid table adapter.
     *
     * @param context the context
     * @param headers the headers
     * @param cells   the cells
     */
    public GridTableAdapter(Context context, List<H> headers, List<C> cells) {
        this.headers = headers;
        this.cells = cells;
        this.context = context;

        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        cellHeight = resources.getDimensionPixelSize(R.dimen.table_design_cell_height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRowCount() {
        return cells == null ? 0 : cells.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("deprecation")
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView is only ever offered for the same view type, so its layout
        // already matches. Both layouts must contain tv_text for the holder lookup.
        if (convertView == null) {
            switch (getItemViewType(row, column)) {
                case VIEW_TYPE_HEADER:
                    convertView = inflater.inflate(R.layout.table_header_cell, parent, false);
                    break;
                case VIEW_TYPE_CELL:
                    convertView = inflater.inflate(R.layout.table_cell, parent, false);
                    break;
            }
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only data rows get stripes: row 0 takes the even colour, row 1 the odd one. The header
        // row keeps its layout background.
        if (row >= 0) {
            if (row % 2 == 0) {
                convertView.setBackgroundColor(resources.getColor(R.color.table_even_cell_bg_color));
            } else {
                convertView.setBackgroundColor(resources.getColor(R.color.table_odd_cell_bg_color));
            }
        }

        if (row == -1) {
            // The + 1 skips past the entry used by column -1.
            bindHeader(viewHolder.textView, column, headers.get(column + 1));
        } else {
            // Each element of cells is a whole row; the subclass picks the column's value out of
            // it.
            bindCell(viewHolder.textView, row, column, cells.get(row));
        }

        return convertView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRowHeight(int row) {
        // Every row, the header included, has the same height from the dimen resource.
        return cellHeight;
    }

    /**
     * Binds a cell to its view.
     *
     * @param textView the text view
     * @param row      the row
     * @param column   the column
     * @param value    the value
     */
    public abstract void bindCell(TextView textView, int row, int column, C value);

    /**
     * Binds a header to its view.
     *
     * @param textView the text view
     * @param column   the column
     * @param value    the value
     */
    public abstract void bindHeader(TextView textView, int column, H value);

    /**
     * Returns the view-type at the given position.
     *
     * @param row    the row position
     * @param column the column position
     * @return the view-type
     */
    @Override
    public int getItemViewType(int row, int column) {
        // Any negative row is treated as a header, not just -1.
        if (row < 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_CELL;

    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int getViewTypeCount() {
        // This must match the number of distinct values getItemViewType can return.
        return 2;
    }


    /**
     * The Class ViewHolder.
     */
    public static class ViewHolder {

        /**
         * The text view.
         */
        TextView textView;
    }

}
