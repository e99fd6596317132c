/*
 * Loads the plans stored on the phone for one series, in the app's language, through the
 * repository. The chosen language comes from utils.getLanguage, and the screen reads the result
 * from plansObs.
 */
package com.zalnetor.main.module.offline.offlinewrite;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.utils.utils;

import java.util.List;

/**
 * The plans stored on the phone for offline writing, for one radio series in the app's language.
 */
public class OfflineWriteVM extends BaseViewModel<HomeRepository> {
    public ObservableField<List<OfflineBean>> plansObs = new ObservableField<>();

    public OfflineWriteVM(Application application, HomeRepository model) {
        super(application, model);
    }

    public void loadPlans(String seriesName) {
        // The repository call returns the list directly, so plansObs is already set when loadPlans
        // returns.
        plansObs.set(model.getOfflineDataList(seriesName, utils.getLanguage(Utils.getContext())));
    }
}
