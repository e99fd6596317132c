/*
 * Holds network configuration strings (ip, admin, apn, modify and add times) and an array of Imei
 * pairs. Imei is a non-static inner class, so creating one needs an enclosing ConfigNetBean
 * instance.
 */
package com.zalnetor.soldera.bean;

public class ConfigNetBean{
	public class Imei {
        public String imei;
        public String read_imei;
    }
    public String ip;
    public String admin;
    public String apn;
    public String modify_time;
    public String add_time;
    public Imei[] imei;

    @Override
    public String toString() {
        return "ConfigNetBean{" +
                "ip='" + ip + '\'' +
                ", admin='" + admin + '\'' +
                ", imei='" + imei + '\'' +
                ", apn='" + apn + '\'' +
                ", modify_time='" + modify_time + '\'' +
                ", add_time='" + add_time + '\'' +
                '}';
    }
}
