/*
 * Text content with a confirmation state and a confirm time. isConfirm holds one of the CONFIRM_
 * codes, starting as CONFIRM_NO, and the boolean isConfirm() is true only for CONFIRM_OK. The text
 * travels through getContent and buildContent as in plain text content.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import com.zalnetor.soldera.chatnew.bean.MessageContentGson;

/**
 * 富文本
 *
 */
public class ContentRichTextConfirm extends RTContentMessage {
	/**
	 * Here OK is 0 and NO is 1, the reverse of ContentTextConfirm's constants, so a code can't be
	 * copied between the two classes unchanged.
	 */
	public static final int CONFIRM_OK = 0;
	public static final int CONFIRM_NO=1;
	public static final int CONFIRM_ING=2;
	public static final String typeName="textConfirm";
	private String content="";
	private long confirmTime=0;
	private int isConfirm=CONFIRM_NO;

	public long getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(long confirmTime) {
		this.confirmTime = confirmTime;
	}

	public int getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(int isConfirm) {
		this.isConfirm = isConfirm;
	}

	public boolean isConfirm() {
		return isConfirm == CONFIRM_OK;
	}

	@Override
	public String getTypeName() {
		return typeName;
	}

	public ContentRichTextConfirm() {

	}

	public ContentRichTextConfirm(long confirmTime,int isConfirm,String content) {
		super();
		this.content = content;
		this.isConfirm=isConfirm;
		this.confirmTime=confirmTime;
	}

	@Override
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String getPersistentable() {
		return content;
	}

	@Override
	public String toString() {
		return "RTContentRichText [mContent=" + content + "]";
	}

	@Override
	public void buildContent(MessageContentGson obj) {
		// Only the text is read from the payload; confirmTime and isConfirm keep their current
		// values.
		setContent(obj.content);
	}

	@Override
	public String getSimpleContent() {
		return null;
	}

	@Override
	public long getSize() {
		return 0;
	}
}
