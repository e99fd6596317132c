/*
 * Orders contacts by sortLetters: "@" entries come first, "#" entries come last, and all others
 * follow String.compareTo. The sortLetters of both contacts must be non-null.
 */
package com.zalnetor.soldera.utils.contacts;

import java.util.Comparator;

public class ContactsPinyinComparator implements Comparator<ContactsInfo> {

	@Override
	public int compare(ContactsInfo info, ContactsInfo info1) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (info.sortLetters.equals(info1.sortLetters)) {
			return 0;
		} else if (info.sortLetters.equals("@")
				|| info1.sortLetters.equals("#")) {
			return -1;
		} else if (info.sortLetters.equals("#")
				|| info1.sortLetters.equals("@")) {
			return 1;
		} else {
			return info.sortLetters.compareTo(info1.sortLetters);
		}
	}

}
