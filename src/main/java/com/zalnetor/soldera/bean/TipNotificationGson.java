/*
 * Wraps a static nested NotifyContent holding push type, title and content strings.
 */
package com.zalnetor.soldera.bean;

public class TipNotificationGson {


    public NotifyContent notifyContent;

    public static class NotifyContent {
        public String pushType;
        public String title;
        public String content;
    }

}
