/*
 * Extends EditText without adding any behaviour, passing each of the three standard view
 * constructors straight to the parent.
 */
package com.zalnetor.soldera.weigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CTEditText extends EditText {

	public CTEditText(Context context) {
		super(context);
	}

	public CTEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CTEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
