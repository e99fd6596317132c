/*
 * Supplies OopFragment with its row layout and current values. getLeftValue reads the "_op" layout
 * JSON for a series. getOPList reads the stored values for pid, unwraps the "可选功能" entry twice,
 * first the stored JSON and then its same-named field, and publishes the inner map through
 * uiValueobs for the fragment to observe.
 */
package com.zalnetor.main.module.offline.offlineop;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_res.retrofit.HomeRepository;

import java.util.Map;

public class OopVM extends BaseViewModel<HomeRepository> {
    public OopVM(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }
    public ObservableField<Map<String,String>> uiValueobs=new ObservableField<>();

    public String getLeftValue(String seriesName) {
        return model.getUIVlaue(seriesName,"_op");
    }

    public void getOPList(int pid) {
        Map<String, String> OPUItems = model.getOfflineUIValue(pid);
        Map<String,String> s=GsonUtil.GsonToMaps(OPUItems.get("可选功能"));
        String opfunction=s.get("可选功能");
        uiValueobs.set(GsonUtil.GsonToMaps(opfunction));

    }

}
