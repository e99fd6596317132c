// Stand-in for the ARE image style (com.chinalwb.are, not served): the request code of its image pick.
package com.chinalwb.are.styles.toolitems.styles;

public class ARE_Style_Image {
    public static final int REQUEST_CODE = 1001;
}
