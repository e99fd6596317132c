/*
 * Carries a message tagged with a module and a type, plus an optional payload.
 * UpgradeDialogMessage is one such payload, holding the fields of an app upgrade offer: text,
 * package link and name, size, MD5 checksum, version code and install type.
 */
package com.zalnetor.soldera.data;

public class PushUpgradeMessage  {

    /**
     * Module tag equal to this class's fully qualified name.
     */
    public static final String MODULE = "com.zalnetor.soldera.data.PushUpgradeMessage";

    //升级日志窗口
    public static final String TYPE_UPDATE_SHOW_DIALOG = "update_dialog";

    public String type;
    public String module;
    public Object obj;

    /**
     * obj stays null with this constructor.
     */
    public PushUpgradeMessage(String module, String type) {
        this.type = type;
        this.module = module;
    }

    public PushUpgradeMessage(String module, String type, Object obj) {
        this.type = type;
        this.module = module;
        this.obj = obj;
    }


    public static class UpgradeDialogMessage {
        public String content;
        public String apkUrl;
        public String apkName;
        public int size;
        public String md5;
        public int verCode;
        public int installType;

        public UpgradeDialogMessage( String content, String apkUrl, String apkName, int size, String md5, int verCode, int installType) {
            this.content = content;
            this.apkUrl = apkUrl;
            this.apkName = apkName;
            this.size = size;
            this.md5 = md5;
            this.verCode = verCode;
            this.installType = installType;
        }
    }
}
