/*
 * Supplies OotFragment with the layout and values for one optional function. getLeftValue uses the
 * page name directly as the layout key. getOTList parses the "可选功能" entry of pid's stored values,
 * picks the nested JSON for the function that the page name refers to, and publishes it through
 * uiValueobs.
 */
package com.zalnetor.main.module.offline.offlineor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_res.retrofit.HomeRepository;

import java.util.Map;

public class OotVM extends BaseViewModel<HomeRepository> {
    public OotVM(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }
    public ObservableField<Map<String, String>> uiValueobs = new ObservableField<>();

    public String getLeftValue(String seriesName,String name) {
        return model.getUIVlaue(seriesName, name);
    }

    public void getOTList(int pid,String name) {
        Map<String, String> OPUItems = model.getOfflineUIValue(pid);
        Map<String, String> s = GsonUtil.GsonToMaps(OPUItems.get("可选功能"));
        // map the page name back to its key in the optional-function map
        String key = "";
        // A switch on a null String would throw, so null is turned into "" first. A null or
        // unlisted name keeps key as "".
        switch (name == null ? "" : name) {
            case "_op_A段频率模式":
                key = "A段频率模式";
                break;
            case "_op_B段频率模式":
                key = "B段频率模式";
                break;
            case "_op_FM":
                key = "FM";
                break;
            case "_op_DTMF码":
                key = "DTMF码";
                break;
        }
        // For example, name "_op_FM" gives key "FM". That entry's JSON is parsed into the map the
        // fragment shows.
        String opfunction = s.get(key);
        uiValueobs.set(GsonUtil.GsonToMaps(opfunction));
    }


}
