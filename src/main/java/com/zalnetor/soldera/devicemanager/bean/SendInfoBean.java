/*
 * Pairs a command code with the ConfigBean it acts on; the setter accepts any int, so cmd is not
 * limited to the two constants below.
 */
package com.zalnetor.soldera.devicemanager.bean;

/**
 * This object contain a command to read or write configuration.
 */
public class SendInfoBean {

    /**
     * A new instance has cmd 0, which equals READ_CONFIG until setCmd changes it.
     */
    public static final int READ_CONFIG = 0;
    public static final int WRITE_CONFIG = 1;

    private int cmd;
    private ConfigBean configBean;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    @Override
    public String toString() {
        return "SendInfoBean{"
                + "cmd=" + cmd
                + ", configBean=" + configBean
                + '}';
    }


}
