/*
 * Stores "first time" flags that decide whether to show an overlay mask on the groups screen (when
 * shown and when created) and on the home screen. The flags are kept as booleans in one private
 * SharedPreferences file. Each screen has a getter and a saver that share a single key, so a saver
 * call changes what the matching getter returns afterwards. A flag that has never been saved reads
 * as true.
 */
package com.zalnetor.soldera.utils.mask;

import android.content.Context;
import android.content.SharedPreferences;

public class MaskUtil {

	/**
	 * 当前Activity是从哪个Activity跳转后显示蒙版
	 */
	public static final String MASK_FROM = "mask_from_";
	
	/** GroupsActivity界面显示时 */
	public static final String MASK_FROM_GROUPS_ACTIVITY_SHOW = "groupsActivity_show";
	/** GroupsActivity界面创建时 */
	public static final String MASK_FROM_GROUPS_ACTIVITY_CREATE = "groupsActivity_create";
	/** HomeActivity界面显示时 */
	public static final String MASK_FROM_HOME_ACTIVITY = "homeActivity";

	/* 针对GroupsActivity界面做的mask的item高度与标题高度的存储key */
	/** 列表item的高度 */
	public static final String GROUPS_LIST_ITEM_HEIGHT = "item_height";
	/** title的高度 */
	public static final String GROUPS_TITLEBAR_HEIGHT = "titlebar_height";
	/** listitem初始化获取到的蒙版高度点 */
	public static final String MASK_ARRAY_POINTS = "ArrayPoints";

	/** 小图标显示的key */
	public static final String GROUPS_IS_LITTLE_TIPS_VISIBLE = "is_little_tips_visible";
	/** 小图标Y轴偏移的key */
	public static final String GROUPS_IS_LITTLE_TIPS_HEIGHT = "is_little_tips_height";
	
	/** 存储Preference的key值之用 */
	private static final String PREF_KEY_GROUPS_ACTIVITY_SHOW = "GroupsActivity_show";
	private static final String PREF_KEY_GROUPS_ACTIVITY_CARETE = "GroupsActivity_create";
	private static final String PREF_KEY_HOME_ACTIVITY = "HomeActivity";
	/**
	 * This is the name of the one preference file that holds all three flags. Renaming it makes
	 * every flag read as true again.
	 */
	private static final String PREF_NAME = "MaskUtil_";

	/**
	 * 是否第一次使用
	 * 
	 * @param context
	 */
	public static boolean isShowGroupsFirst(Context context) {
		// Returns true until saveIsShowGroupsFirst stores false.
		return loadPreferenceInfo(context, PREF_KEY_GROUPS_ACTIVITY_SHOW);
	}

	/**
	 * 设置是否第一次使用,包括是否显示蒙版
	 * 
	 * @param context
	 * @param isShowGroubsListFirst
	 */
	public static void saveIsShowGroupsFirst(final Context context,
			boolean isShowGroubsListFirst) {
		persistentPreferenceInfo(context, PREF_KEY_GROUPS_ACTIVITY_SHOW, isShowGroubsListFirst);
	}

	/**
	 * 是否需要显示mask
	 * 
	 * @param context
	 */
	public static boolean isCreateGroupsFirst(Context context) {
		// This key is separate from the show key, so the two groups-screen flags are tracked
		// independently.
		return loadPreferenceInfo(context, PREF_KEY_GROUPS_ACTIVITY_CARETE);
	}

	/**
	 * 设置是否显示过mask
	 * 
	 * @param context
	 * @param isCreateGroupFirst
	 */
	public static void saveIsCreateGroupsFirst(final Context context,
			boolean isCreateGroupFirst) {
		persistentPreferenceInfo(context, PREF_KEY_GROUPS_ACTIVITY_CARETE, isCreateGroupFirst);
	}
	
	/**
	 * 是否第一次使用
	 * 
	 * @param context
	 */
	public static boolean isHomeFirst(Context context) {
		return loadPreferenceInfo(context, PREF_KEY_HOME_ACTIVITY);
	}

	/**
	 * 设置是否第一次使用,包括是否显示蒙版
	 * 
	 * @param context
	 * @param isHome
	 */
	public static void saveIsHomeFirst(final Context context,
			boolean isHome) {
		persistentPreferenceInfo(context, PREF_KEY_HOME_ACTIVITY, isHome);
	}
	
	/**
	 * 读取所属需要信息，preference读取保存信息
	 * 
	 * @param context
	 */
	private static boolean loadPreferenceInfo(Context context, String id) {
		// If no preferences object is available, this default treats the mask as not yet shown.
		boolean result = true;

		SharedPreferences settings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		if (null != settings) {
			// A missing key also gives true, so on a fresh install every screen counts as first
			// use.
			result = settings.getBoolean(id, true);
		}

		return result;
	}

	/**
	 * 持久化所属需要信息，preference保存对应数据信息
	 * 
	 * @param context
	 * @param id
	 * @param value
	 */
	public static void persistentPreferenceInfo(final Context context,
			final String id, final boolean value) {

		// The method is public, so other code can also write any boolean key into this same file.
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(id, value);
		// commit writes the change synchronously and blocks the calling thread until it is saved.
		editor.commit();
	}
}
