/*
 * Text content that takes a confirmation, set to msgType 2; confirmStatus takes one of the
 * CONFIRM_ values here (0 NO, 1 OK, 2 ING), an order unlike ContentRichTextConfirm's.
 */
package com.zalnetor.soldera.chatnew.bean;

public class ContentTextConfirm extends ContentBase {
	public static final int CONFIRM_NO=0;
	public static final int CONFIRM_OK=1;
	public static final int CONFIRM_ING=2;
    public ContentTextConfirm() {
        msgType = 2;
    }
    public String text;
    public int  confirmStatus;
    @Override
	public String toString() {
		return "ContentTextConfirm{" +
				"text='" + text + '\'' +
				", confirmStatus=" + confirmStatus +
				'}';
	}
}
