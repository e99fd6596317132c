/*
 * Builds the list of help image asset URIs for HelpActivity and publishes it through helpListObs;
 * flagObs, which the activity sets, decides whether any images are listed.
 */
package com.zalnetor.main.module.photoview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.utils.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何使用帮助页面
 */

public class HelpViewVM extends BaseViewModel {
    public HelpViewVM(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }

    public ObservableField<List<String>> helpListObs = new ObservableField<>();
    /**
     * 0 makes getHelper publish an empty list; any other value yields two images.
     */
    public ObservableInt flagObs = new ObservableInt();
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();



    public void getHelper() {
        List<String> helpList = new ArrayList<>();
        String language = utils.getLanguage(Utils.getContext());
        if (flagObs.get() != 0) {
            // For example, flagObs 1 with language "zh" gives the two Chinese images, and any
            // other language gives the English pair.
            if (language.equals("zh")) {
                helpList.add("file:///android_asset/help_r_zh.webp");
                helpList.add("file:///android_asset/help_w_zh.webp");
            } else {
                helpList.add("file:///android_asset/help_r_en.webp");
                helpList.add("file:///android_asset/help_w_en.webp");
            }
        }
        helpListObs.set(helpList);
        // set already notifies for the new list object, so notifyChange sends a second
        // notification to the same callbacks.
        helpListObs.notifyChange();

    }

    public class UIChangeObservable {
        public ObservableBoolean onPhotoViewObservable = new ObservableBoolean(false);
        public ObservableBoolean onLongObservable = new ObservableBoolean(false);
    }
}
