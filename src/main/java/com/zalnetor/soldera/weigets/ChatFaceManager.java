/*
 * Converts between emoji drawable resource ids and text codes of the form [0001], and turns such
 * codes inside a string into image spans. It relies on the face drawables having consecutive
 * resource ids, from chat_face_0001 up to just below the delete icon, and builds a static table of
 * that range once. In both directions, code n maps to resource id mStartId + n - 1.
 */
package com.zalnetor.soldera.weigets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import com.zalnetor.soldera.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * chat emoji manager
 */
public class ChatFaceManager {
	private static final String FACE_START_REGEX = "\\[";

	private static final String FACE_START_MAGIC = "[";

	private static final String FACE_END_REGEX = "\\]";

	private static final String FACE_END_MAGIC = "]";

	private static final int mStartId = R.drawable.chat_face_0001;
	/**
	 * This assumes the delete drawable's id comes directly after the last face id.
	 */
	private static final int mEndId = R.drawable.chat_selector_iv_footer_face_del -1;
	
	private static int[] mFaceIds;

	static {
		int count = mEndId - mStartId + 1;
		if (count > 10000) {
			Log.d("ChatFaceManager", "Face count is too large!!!!!!!!!!!!!");
		}
		mFaceIds = new int[count];
		for (int i = 0; i < mFaceIds.length; i++) {
			mFaceIds[i] = mStartId + i;
		}
	}

	private static int mDelId = R.drawable.chat_selector_iv_footer_face_del;
	
	public static int matchLastSpan(String text) {
		// Looks for a bracketed code of lowercase letters or digits at the very end of the text.
		// For "hi[0012]" it returns 6, so one delete removes the whole code; without a match it
		// returns 1, meaning one character.
		Pattern p = Pattern.compile("\\[[a-z0-9]*?\\]$");
		Matcher mc = p.matcher(text);
		if (mc.find()) {
			return mc.group().length();
		}
		return 1;
	}

	public static int[] getDefaultFaceResId() {
		return mFaceIds;
	}

	public static int getDeleteId() {
		return mDelId;
	}

	public static String convertIdToString(int id) {
		String ret = "";
		// Ids outside the face range give an empty string. For example, id mStartId + 2 becomes
		// "[0003]".
		if (id >= mStartId && id <= mEndId) {
			id -= mStartId;
			if (id > 9999) {
				Log.d("ChatFaceManager",
						"convertIdToString:Face count is too large!!!!!!!!!!!!!");
				id %= 10000;
			}
			ret = FACE_START_MAGIC + String.format("%04d", id + 1)
					+ FACE_END_MAGIC;
		}
		return ret;
	}

	private static int convertIndexToResourceId(String index) {
		int ret = -1;
		int i = -1;
		try {
			i = Integer.parseInt(index);
		} catch (NumberFormatException e) {
			Log.d("ChatFaceManager",
					"convertIndexToResourceId: not a valid numeric string!!!!");
		}
		// face indexes are 1-based
		if (i > 0 && i < mFaceIds.length + 1) {
			ret = mStartId + i;
		}
		return ret - 1;
	}

	public static SpannableString stringFilter(final Context context,
			String editString, Rect bounds) {
		int length = editString.length();
		int start = 0;
		int end = 0;
		SpannableString ss = new SpannableString(editString);
		while (start >= 0 && start < length) {
			start = editString.indexOf(FACE_START_MAGIC, start);
			// The closing bracket is searched for only after the opening one, so text such as "]["
			// never forms a code.
			end = start >= 0 ? editString.indexOf(FACE_END_MAGIC, start
					+ FACE_START_MAGIC.length()) : -1;

			if (start >= 0 && end >= 0) {
				String index = editString.substring(start
						+ FACE_START_MAGIC.length(), end);
				Log.i("ChatFaceManager", "stringFilter " + index);
				int resourceId = convertIndexToResourceId(index);
				// An unknown code stays as plain text, but scanning still continues after its
				// closing bracket.
				if (resourceId >= 0) {
					Drawable d = context.getResources().getDrawable(resourceId);

					// With null bounds, the image is drawn at the drawable's own size.
					if (bounds != null) {
						d.setBounds(bounds);
					} else {
						d.setBounds(0, 0, d.getIntrinsicWidth(),
								d.getIntrinsicHeight());
					}

					// The span covers both brackets, so the whole code is drawn as one image.
					ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM),
							start, end + FACE_END_MAGIC.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				// next
				start = end + FACE_END_MAGIC.length();
				continue;
			}

			// break to done
			break;
		}

		return ss;
	}
}
