package com.zalnetor.soldera.weigets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RemoteViews;

import com.zalnetor.soldera.R;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zenbeza.tracer.Tracer;

/**
 * Notification content view that shows the account name and its registration status.
 */
public class RegistrationNotification extends RemoteViews {
	private final static String THIS_FILE = "RegistrationNotification";
	/**
	 * Ids of the views inside notification_registration_layout.
	 */
	private final static Integer iconId = R.id.icon, titleId = R.id.account_label, descId = R.id.account_label_desc;

	public RegistrationNotification(String packageName) {
		super(packageName, R.layout.notification_registration_layout);
	}

	public RegistrationNotification(Context context) {
		this(context.getPackageName());
	}

	public RegistrationNotification(Context context, AttributeSet attrs) {
		this(context.getPackageName());
	}

	public RegistrationNotification(Context context, AttributeSet attrs,
			int defStyle) {
		this(context.getPackageName());
	}

	/**
	 * Shows the logged-in user name and a status description in the notification.
	 * 
	 * @param status
	 *            0 offline, 1 online, 11 do not disturb
	 * @param isLogining
	 *            whether a login is in progress while the transport is unavailable
	 */
	public void setAccountInfos(Context context, int status, boolean isLogining) {
		
		setImageViewResource(iconId, com.zalnetor.soldera.R.mipmap.logo);
		// Without a valid login only the icon is updated, and the title and description keep their
		// earlier text.
		if (SipLoginAccountInfo.isValid()) {
			String userName = SipLoginAccountInfo.getUserName();
			setTextViewText(titleId, userName);
			
			// Offline is the default, so any status other than 0, 1 or 11 shows as offline.
			int msgID = R.string.tip_status_offline;
			switch (status) {
			case 0:
				msgID = R.string.tip_status_offline;
				break;
			case 1:
				msgID = R.string.tip_status_online;
				break;
			case 11:
				msgID = R.string.tip_status_nodisturb;
				break;
			}
			
			// When the transport is not available, this overrides whatever status was passed. The
			// text shows whether a login is still running or the network has failed.
			if (!MProxy.isTransPointEnable(MMessageUtil.getTransType()))
			{
				if (isLogining)
				{
					msgID = R.string.tip_status_offline_logining;
				}
				else
				{
					msgID = R.string.tip_status_offline_neterror;
				}
			}

			String msg = context.getString(msgID);			
			
			setTextViewText(descId, msg);
			Tracer.d(THIS_FILE, "status bar message update to " + msg);
		}
	}

	/**
	 * Set the color of the title text.
	 * 
	 * @param textColor
	 *            The text color; ignored when null
	 */
	public void setTextsColor(Integer textColor) {
		if (textColor == null) {
			return;
		}

		setTextColor(titleId, textColor);
	}

}
