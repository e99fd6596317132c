/*
 * A centered, wrap-content alert dialog with a title, a message and two buttons. Each setter
 * stores its value in a field and applies it to a view only once that view exists. createDialog,
 * run from onCreate, inflates the layout, finds the views and replays the stored values, so
 * setters work whether they are called before or after show. The constructors default the button
 * texts to the ok and cancel strings.
 */
package com.zalnetor.soldera.weigets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalnetor.soldera.R;

public class CustomAlertDialog extends Dialog
{

	protected TextView m_tvTip = null;
	protected TextView m_tvCancelReason = null;
	protected Button m_btnEditCancel = null;
	protected Button m_btnEditSure = null;
	/**
	 * Read only in createDialog, so a subclass must set it before onCreate for it to take effect.
	 */
	protected boolean m_isCancelable = true;
	protected Context m_Context;

	String strTip = "";
	String strContent = "";
	String strPos = "";
	String strNeg = "";
	View.OnClickListener listensPos = null;
	View.OnClickListener listensNeg = null;
	DialogInterface.OnDismissListener onDismissListener = null;

	public CustomAlertDialog(Context context, int theme)
	{
		super(context, theme);
		m_Context = context;
		strPos = m_Context.getString(R.string.str_btn_ok);
		strNeg = m_Context.getString(R.string.str_btn_cancel);
	}
	
	public CustomAlertDialog(Context context)
	{
		this(context, R.style.CustomBaseDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		createDialog();
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	public CustomAlertDialog createDialog()
	{
		setContentView(R.layout.global_custom_alert_dialog);

		// These window attributes are edited in place during onCreate, before the window is first
		// laid out.
		getWindow().getAttributes().gravity = Gravity.CENTER;
		getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
		setCanceledOnTouchOutside(false);

		// Only false is applied; true leaves Dialog's default cancelable state untouched.
		if (!m_isCancelable)
		{
			setCancelable(m_isCancelable);
		}

		m_tvTip = (TextView) findViewById(R.id.id_tv_title);
		m_tvCancelReason = (TextView) findViewById(R.id.id_tv_cancel_reason);
		m_btnEditCancel = (Button) findViewById(R.id.id_btn_edit_cancel);
		m_btnEditSure = (Button) findViewById(R.id.id_btn_edit_sure);

		// Replays values given before onCreate; at that time the views were null, so the setters
		// had only stored them.
		setTip(strTip);
		setCancelText(strContent);

		setPositiveButton(strPos, listensPos);
		setNegativeButton(strNeg, listensNeg);
		setDismissListener(onDismissListener);

		return this;
	}

	public void showDialog()
	{
		show();
	}

	public void setDismissListener(OnDismissListener Listener)
	{
		// A null listener is stored but not passed on, so any listener registered earlier stays
		// active on the dialog.
		if (Listener != null)
		{
			// 设置监听对话框被销毁
			setOnDismissListener(Listener);
		}
		this.onDismissListener = Listener;
	}

	public CustomAlertDialog setTip(String strTip)
	{
		this.strTip = strTip;
		if (m_tvTip != null)
		{
			m_tvTip.setText(strTip);
		}
		return this;
	}

	public CustomAlertDialog setCancelText(String strContent)
	{
		this.strContent = strContent;
		if (m_tvCancelReason != null)
		{
			// Text shorter than 14 characters is centered; longer or null text is left-aligned.
			// For example, "Delete?" (7 chars) is centered.
			if (strContent != null && strContent.length() < 14){
				m_tvCancelReason.setGravity(Gravity.CENTER);
			}else {
				m_tvCancelReason.setGravity(Gravity.LEFT);
			}
			m_tvCancelReason.setText(strContent);
		}
		return this;
	}

	public CustomAlertDialog setPositiveButton(String strPos, View.OnClickListener listensPos)
	{

		if (m_btnEditSure != null)
		{
			// Null text keeps the layout's label, but null is still stored, so a later
			// createDialog keeps that label too.
			if (strPos != null)
			{
				m_btnEditSure.setText(strPos);
			}
			if (listensPos != null)
			{
				m_btnEditSure.setOnClickListener(listensPos);
				// The tag is set only together with a listener: 1 marks the positive button and 0
				// the negative, so a shared listener can tell them apart.
				m_btnEditSure.setTag(1);
			}
		}
		this.strPos = strPos;
		this.listensPos = listensPos;

		return this;
	}

	public CustomAlertDialog setNegativeButton(String strNeg, View.OnClickListener listensNeg)
	{
		if (m_btnEditCancel != null)
		{
			if (strNeg != null)
			{
				m_btnEditCancel.setText(strNeg);
			}
			if (listensNeg != null)
			{
				m_btnEditCancel.setOnClickListener(listensNeg);
				m_btnEditCancel.setTag(0);
			}
		}
		this.strNeg = strNeg;
		this.listensNeg = listensNeg;
		return this;
	}

	// Intentionally does nothing.
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
	}

}
