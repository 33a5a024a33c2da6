/*
 * Text view that colors XML-like markup. highlightText hands the string to a StyleTask, whose
 * highlight step runs each StyleWord pattern over it in declaration order and adds one foreground
 * color span per match; the task's result step then sets the styled text. The view draws light
 * grey text on a black background. It is the task's LoadingOwner and reports attachment through a
 * flag kept by the window attach and detach callbacks, while its message and loading hooks do
 * nothing.
 */
package com.evvavio.fileviewer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.LoadingOwner;

import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 自动风格
 */

@SuppressWarnings("all")
public class AutoStyleTextView extends TextView implements LoadingOwner {


    /**
     * Starts true, so isAttached reports false until the view first reaches a window.
     */
    private boolean detached = true;

    public AutoStyleTextView(Context context) {
        this(context, null);
    }

    public AutoStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#000000"));
        setTextColor(Color.parseColor("#BABABA"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * Left empty, and isLoading below always returns false, so the task gets no loading state from
     * this owner.
     */
    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public boolean isLoading() {
        return false;
    }


    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public boolean isAttached() {
        return !detached;
    }

    /**
     * 高亮文本
     */
    public void highlightText(String text) {
        // Each call starts a new task, and the text travels as the first element of the parameter
        // array that runInBackground reads.
        StyleTask task = new StyleTask(this);
        task.startTask(new String[]{text});
    }

    /**
     * 应用样式
     */
    private void applyStyle(String text, StyleWord styleWord, SpannableString spannableString) {
        // Each match's start and end become the span bounds. When the word has a key, the span
        // narrows to the first occurrence of that key at or after the match start, with the key's
        // length. Every constant here has a null key, so whole matches are colored: for the text
        // <a>, Word_markend3 matches indexes 0 to 3 and that range gets the color.
        Pattern pattern = styleWord.pattern;
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            System.out.print("start:" + matcher.start());
            System.out.println(" end:" + matcher.end());

            int start = matcher.start();
            int end = matcher.end();
            Log.e("StyleWord", "indexOf:" + start + ",pattern:" + pattern.toString());
            if (start > -1) {
                if (!TextUtils.isEmpty(styleWord.key)) {
                    start = text.indexOf(styleWord.key, start);
                }
                if (!TextUtils.isEmpty(styleWord.key)) {
                    end = start + styleWord.key.length();
                }
                spannableString.setSpan(new ForegroundColorSpan(styleWord.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    enum StyleWord {

        // 标签首
        Word_markFirst(Pattern.compile("<[\\w]+ (?=[[\\w]+=\"\\\"[^\\\"]*\\\"\">[[[\\w]+=\"\\\"[^\\\"]*\\\"\" ]{1,2}/>]])"), null, Color.parseColor("#E8BF6A")),
        // 标签尾
        Word_markend1(Pattern.compile("(?<=[<[\\w]+ (?=[[\\w]+=\"\\\"[^\\\"]*\\\"\">])])>"), null, Color.parseColor("#E8BF6A")),
        Word_markend2(Pattern.compile("(?<=[<[\\w]+ (?=[[[\\w]+=\"\\\"[^\\\"]*\\\"\" >]{1,2}/])])\\/>"), null, Color.parseColor("#E8BF6A")),
        /**
         * Matches a bare opening or closing tag such as <row> or </row>, whose name holds only
         * letters, digits and underscores.
         */
        Word_markend3(Pattern.compile("<[/]?[a-zA-Z_0-9]+>"), null, Color.parseColor("#E8BF6A")),
        // 标签值
        Word_value(Pattern.compile("\"[^\"]*\""), null, Color.parseColor("#6A8759"));

        /**
         * Pattern to search for, an optional key that narrows each match, and the ARGB color for
         * the span.
         */
        Pattern pattern;
        String key;
        int color;

        StyleWord(Pattern pattern, String key, int color) {
            this.pattern = pattern;
            this.key = key;
            this.color = color;
        }
    }


    private class StyleTask extends LoadingAsyncTask {
        public StyleTask(LoadingOwner handlerView) {
            super(handlerView);
        }

        @Override
        protected Object runInBackground(Object... params) throws BlockException {
            // Missing text yields null, which applyResult ignores, so the current text stays as it
            // is.
            if (params == null || params.length == 0) {
                return null;
            }
            String line = (String) params[0];
            return highlight(line);
        }

        /**
         * 高亮的核心方法
         */
        protected SpannableString highlight(String line) throws BlockException {
            SpannableString spannableString = new SpannableString(line);
            EnumSet<StyleWord> allStyleWords = EnumSet.allOf(StyleWord.class);
            for (StyleWord styleWord : allStyleWords) {
                applyStyle(line, styleWord, spannableString);
            }
            return spannableString;
        }

        @Override
        protected void onResult(Object object) {
            SpannableString spannableString = (SpannableString) object;
            applyResult(spannableString);
        }

        protected void applyResult(SpannableString spannableString) {
            if (spannableString != null) {
                setText(spannableString);
            }

        }
    }
}
