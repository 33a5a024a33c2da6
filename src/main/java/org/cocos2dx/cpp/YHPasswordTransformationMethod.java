package org.cocos2dx.cpp;

import android.text.method.PasswordTransformationMethod;

/**
 * Masks the text of a password YHEditBox (input flag 0): YHEditBoxDialog sets the input type to
 * TYPE_TEXT_VARIATION_PASSWORD alone and leaves the masking to this transformation.
 */
public class YHPasswordTransformationMethod extends PasswordTransformationMethod {
}
