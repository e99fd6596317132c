/*
 * Assembles each repository from an HTTP data source built on an ApiService from the shared
 * RetrofitClient. The home and social repositories also get a local data source. Every provider
 * repeats the create call, so each call builds a new ApiService, while data sources and
 * repositories come from their own getInstance methods.
 */
package com.zalnetor.basic_res;

import com.zalnetor.basic_res.greendao.source.LocalDataSourceImpl;
import com.zalnetor.basic_res.greendao.source.SocialLocalDataSourceImpl;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.basic_res.retrofit.HttpRepository;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.basic_res.retrofit.RetrofitClient;
import com.zalnetor.basic_res.retrofit.SocialRepository;
import com.zalnetor.basic_res.retrofit.source.http.HomeDataSourceImpl;
import com.zalnetor.basic_res.retrofit.source.http.HttpDataSourceImpl;
import com.zalnetor.basic_res.retrofit.source.http.MineDataSourceImpl;
import com.zalnetor.basic_res.retrofit.source.http.SocialDataSourceImpl;
import com.zalnetor.basic_res.retrofit.source.http.service.ApiService;

/**
 * Builds the repositories with their data sources.
 */
public class Injection {

    public static HomeRepository provideHomeRepository() {
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        LocalDataSourceImpl localDataSourceImpl = LocalDataSourceImpl.getInstance();
        return HomeRepository.getInstance(HomeDataSourceImpl.getInstance(apiService),
                localDataSourceImpl
        );
    }


    public static SocialRepository provideSocialRepository() {
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        // The social repository pairs its HTTP source with SocialLocalDataSourceImpl, a separate
        // local source from the one the home repository uses.
        return SocialRepository.getInstance(SocialDataSourceImpl.getInstance(apiService),SocialLocalDataSourceImpl.getInstance());
    }


    /**
     * MineRepository and HttpRepository take only a remote source; they get no local source here.
     */
    public static MineRepository provideMineRepository() {
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        return MineRepository.getInstance(MineDataSourceImpl.getInstance(apiService));
    }


    public static HttpRepository provideHttpRepository() {
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
        return HttpRepository.getInstance(HttpDataSourceImpl.getInstance(apiService));
    }
}
