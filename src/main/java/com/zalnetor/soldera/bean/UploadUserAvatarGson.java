/*
 * Holds an error string, five sized image strings and Ori_file, all public and null by default.
 */
package com.zalnetor.soldera.bean;

public class UploadUserAvatarGson{

    public String error;
    public String big;
    public String bigger;
    public String middle;
    public String small;
    public String smaller;

    public String Ori_file;
}
