package org.cocos2dx.cpp;

import android.content.Context;
import android.widget.EditText;

/**
 * The text field of YHEditBoxDialog. The dialog sets it up (text, hint, colours, input type,
 * filters) and overrides onKeyPreIme on its own instance to handle Back.
 */
public class YHEditBox extends EditText {

	public YHEditBox(final Context context) {
		super(context);
	}
}
