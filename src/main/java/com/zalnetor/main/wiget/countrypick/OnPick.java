package com.zalnetor.main.wiget.countrypick;

/**
 * Callback that receives the Country the user tapped in the picker.
 */
public interface OnPick {
    void onPick(Country country);
}
