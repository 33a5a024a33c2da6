/*
 * Shows one database record as a list in which each row pairs a column name with its value, using
 * the serialized ResultSet passed in the launching intent. parseIntent reads the record, initViews
 * finds the list, and initData attaches a RecordAdapter built on that record. The adapter renders
 * each value in one of three ways. A null shows a placeholder. A byte array that decodes as an
 * image shows a shrunken thumbnail, and any other byte array shows hex. Anything else shows its
 * string form, shortened when long.
 */
package com.evvavio.fileviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvavio.base.util.DensityUtils;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.sqlite.ResultSet;

public class RecordDetailActivity extends BaseActivity {

    public static final String EXTRA_RECORD = "record";
    private ListView recordList;
    private ResultSet resultSet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
        // The record arrives through Java serialization, so ResultSet must be Serializable. The
        // caller fills this extra in TableDataActivity.onOptionSelected.
        resultSet = (ResultSet) getIntent().getSerializableExtra(EXTRA_RECORD);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupBackButton();
        setTitleRes(R.string.record_detail);

        recordList = findView(R.id.list_records);
    }

    @Override
    protected void initData() {
        RecordAdapter adapter = new RecordAdapter(this, resultSet);
        recordList.setAdapter(adapter);
    }

    /**
     * Each list position is one column of the single record, indexed the same way by getColumnName
     * and getValue.
     */
    private class RecordAdapter extends BaseAdapter {
        ResultSet resultSet;
        LayoutInflater inflater;
        int evenRowColor;
        int oddRowColor;
        int maxImageWidth;
        int maxImageHeight;
        /**
         * At most this many bytes of a non-image blob are printed, giving up to 400 hex characters
         * plus "...".
         */
        int maxBlobBytes = 200;
        /**
         * Text longer than this is cut to exactly this many characters, counting the trailing
         * "...".
         */
        int maxTextLength = 500;
        Resources resources;

        RecordAdapter(Context context, ResultSet resultSet) {
            this.resultSet = resultSet;

            inflater = LayoutInflater.from(context);

            resources = context.getResources();
            evenRowColor = resources.getColor(R.color.table_even_cell_bg_color);
            oddRowColor = resources.getColor(R.color.table_odd_cell_bg_color);

            // The thumbnail limits are held in pixels, converted once from 80 by 100 dp for the
            // current screen density.
            maxImageWidth = DensityUtils.dp2px(context, 80);
            maxImageHeight = DensityUtils.dp2px(context, 100);
        }

        @Override
        public int getCount() {
            // A record that failed to arrive gives an empty list rather than a crash in the other
            // methods.
            return resultSet == null ? 0 : resultSet.getSize();
        }

        @Override
        public Object getItem(int position) {
            return resultSet.getValue(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled, so the ViewHolder caches the two TextViews on the row's tag to
            // avoid repeated lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_record_detail, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_record_name);
                holder.valueView = (TextView) convertView.findViewById(R.id.tv_record_value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //odd、even
            if (position % 2 == 0) {
                convertView.setBackgroundColor(evenRowColor);
            } else {
                convertView.setBackgroundColor(oddRowColor);
            }

            holder.tvName.setText(resultSet.getColumnName(position));
            // A recycled row may still carry an image or a toggle listener from an earlier
            // position, so both are cleared before binding.
            holder.valueView.setCompoundDrawables(null, null, null, null);
            holder.valueView.setOnClickListener(null);
            Object value = resultSet.getValue(position);
            if (value == null) {
                holder.valueView.setText("(null)");
            } else if (value instanceof byte[]) {
                byte[] rawData = (byte[]) value;
                // BitmapFactory returns null when the bytes are not a decodable image, which
                // selects the hex branch below.
                Bitmap bitmap = BitmapFactory.decodeByteArray(rawData, 0, rawData.length);
                if (bitmap != null) {
                    holder.valueView.setText("");

                    // scale down to fit the maximum size, keeping the aspect ratio
                    boolean needToChangeSize = false;
                    float newWidth = bitmap.getWidth();
                    float newHeight = bitmap.getHeight();
                    // Width is fitted first, then height, each step keeping the ratio. For a
                    // 400x100 image with limits of 160x200 px, the width step gives 160x40 and the
                    // height step does nothing, so the result is 160x40.
                    if (newWidth > maxImageWidth) {
                        needToChangeSize = true;
                        newHeight = newHeight / newWidth * maxImageWidth;
                        newWidth = maxImageWidth;
                    }
                    if (newHeight > maxImageHeight) {
                        needToChangeSize = true;
                        newWidth = newWidth / newHeight * maxImageHeight;
                        newHeight = maxImageHeight;
                    }

                    if (needToChangeSize) {
                        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
                        bitmap = newBitmap;
                    }

                    Drawable iconDrawable = new BitmapDrawable(resources, bitmap);
                    // Bounds are required for setCompoundDrawables. When no scaling happened, they
                    // equal the original bitmap size.
                    iconDrawable.setBounds(0, 0, (int) newWidth, (int) newHeight);

                    holder.valueView.setCompoundDrawables(iconDrawable, null, null, null);
                } else {
                    StringBuilder sb = new StringBuilder();
                    if (rawData.length > maxBlobBytes) {
                        for (int i = 0; i < maxBlobBytes; i++) {
                            sb.append(toHex(rawData[i]));
                        }
                        sb.append("...");
                    } else {
                        for (byte b : rawData) {
                            sb.append(toHex(b));
                        }
                    }
                    holder.valueView.setText(sb.toString());
                }
            } else {
                final String text = value.toString();
                final TextView textView = holder.valueView;
                if (text.length() > maxTextLength) {
                    // Keeps maxTextLength - 3 characters, so 497 plus "..." gives 500 characters
                    // in all.
                    final String shortText = text.subSequence(0, maxTextLength - 3) + "...";
                    textView.setText(shortText);
                    // tapping toggles between the shortened and the full text
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shown text is judged by its length. The short form is always 500
                            // characters and the full text is longer, so equal length means the
                            // full text is showing.
                            if (textView.getText().toString().length() == text.length()) {
                                textView.setText(shortText);
                            } else {
                                textView.setText(text);
                            }
                        }
                    });
                } else {
                    textView.setText(text);
                }
            }

            return convertView;
        }

        private String toHex(byte b) {
            // Masking with 0xFF makes the signed byte unsigned, so -1 becomes 255 and prints "ff".
            String hx = Integer.toHexString(b & 0x000000FF);
            // Single-digit values are zero-padded, so 10 prints "0a" and every byte takes exactly
            // two characters.
            if (hx.length() == 1) {
                hx = "0" + hx;
            }
            return hx;
        }
    }

    class ViewHolder {
        TextView tvName;
        TextView valueView;
    }

}
