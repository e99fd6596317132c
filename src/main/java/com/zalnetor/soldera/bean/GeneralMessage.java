/*
 * Event tagged with a module string and a type string, one of the TYPE_ constants, plus an
 * optional payload. MODULE equals this class's fully qualified name. Constructors take module
 * before type, and the two-argument one leaves obj null.
 */
package com.zalnetor.soldera.bean;

public class GeneralMessage {

    public static final String MODULE = "com.zalnetor.soldera.bean.GeneralMessage";
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_UPDATE_SHOW_DIALOG = "update_dialog";
    public static final String TYPE_FINISH_ACTIVITY = "finish";
    public static final String TYPE_LOGOUT = "logout";
    public String type;
    public String module;
    public Object obj;

	public GeneralMessage(String module, String type) {
		this.type = type;
		this.module = module;
	}
	
	public GeneralMessage(String module, String type, Object obj) {
		this.type = type;
		this.module = module;
        this.obj = obj;
	}
	
}
