/*
 * Puts two data sources behind one process-wide object. Each network-facing call declared by
 * HomeDataSource goes unchanged to mHomeDataSource, and each storage call declared by
 * LocalDataSource goes to mLocalDataSource. No method here changes arguments, combines the two
 * sources, caches results or picks a thread. Each body is one forwarded call whose Observable or
 * plain value goes straight back to the caller. Callers get the object through getInstance, which
 * fixes both sources on first use. Because the class implements both interfaces, it can be passed
 * wherever either source type is expected.
 */
package com.zalnetor.basic_res.retrofit;

import com.zalnetor.basic_core.base.BaseModel;
import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_res.dao.AndroidBean;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.CoopenBean;
import com.zalnetor.basic_res.dao.FriendBean;
import com.zalnetor.basic_res.dao.IPBean;
import com.zalnetor.basic_res.dao.ModelBean;
import com.zalnetor.basic_res.dao.ProgramSchemeBean;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.RecommendedFriBean;
import com.zalnetor.basic_res.dao.RecommendedGroupBean;
import com.zalnetor.basic_res.dao.SocialBean;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.dao.greendao.ModelsBean;
import com.zalnetor.basic_res.dao.greendao.OfflineBean;
import com.zalnetor.basic_res.dao.greendao.WalkieBean;
import com.zalnetor.basic_res.dao.offlinemsg.OfflineUserMsgBean;
import com.zalnetor.basic_res.greendao.source.local.LocalDataSource;
import com.zalnetor.basic_res.retrofit.source.HomeDataSource;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class HomeRepository extends BaseModel implements HomeDataSource, LocalDataSource {

    /**
     * Shared slot for the single instance. It is volatile so that a thread reading it outside the
     * lock in getInstance sees either null or a fully built object, never a partly built one.
     */
    private static volatile HomeRepository INSTANCE = null;

    /**
     * Receives every HomeDataSource call. It is set once in the constructor and never replaced, so
     * one remote source serves the instance for its whole life.
     */
    private final HomeDataSource mHomeDataSource;

    /**
     * Receives every LocalDataSource call. Like mHomeDataSource it is not null-checked, so a null
     * passed at construction only shows up as a NullPointerException on the first forwarded call.
     */
    private final LocalDataSource mLocalDataSource;

    /**
     * Private, so getInstance is the only way in; it stores the two references as given, with no
     * checks.
     */
    private HomeRepository(HomeDataSource tasksRemoteDataSource,
                           LocalDataSource tasksLocalDataSource) {
        mHomeDataSource = tasksRemoteDataSource;
        mLocalDataSource = tasksLocalDataSource;
    }

    /**
     * Double-checked locking: the unlocked test lets calls after creation skip the lock, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance. Only the first call's arguments count. For example, getInstance(a, b) followed by
     * getInstance(c, d) returns the same object, still wired to a and b.
     */
    public static HomeRepository getInstance(HomeDataSource tasksRemoteDataSource,
                                             LocalDataSource tasksLocalDataSource) {
        if (INSTANCE == null) {
            synchronized (HomeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HomeRepository(tasksRemoteDataSource, tasksLocalDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the shared reference without taking the lock. Objects already handed out keep their
     * old sources, and only a later getInstance sees null and builds a new instance from its own
     * arguments.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Returns a plain List rather than an Observable, so the result is ready when this call
     * returns and the delegate does its work on the caller's thread.
     */
    @Override
    public List<SystemBean> getSystem() {
        return mHomeDataSource.getSystem();
    }

    @Override
    public Observable<BaseResponse<List<SystemBean>>> getModel(int id) {
        return mHomeDataSource.getModel(id);
    }

    @Override
    public Observable<BaseResponse<List<ModelBean>>> getWalkieModel() {
        return mHomeDataSource.getWalkieModel();
    }

    /**
     * The page number is a String here, while the recommendation calls below take an int; it is
     * passed on as text with no parsing.
     */
    @Override
    public Observable<BaseResponse<List<AndroidBean>>> getWelfare(String page) {
        return mHomeDataSource.getWelfare(page);
    }

    /**
     * Two register overloads exist, and each forwards to the delegate overload with the same
     * parameters. This two-argument form does not fill in code or registrationId itself.
     */
    @Override
    public Observable<BaseResponse<Object>> register(String phone, String pwd) {
        return mHomeDataSource.register(phone, pwd);
    }

    @Override
    public Observable<BaseResponse<Object>> register(String phone, String pwd, String code, String registrationId) {
        return mHomeDataSource.register(phone, pwd, code, registrationId);
    }

    /**
     * Phone-and-password login. The three-argument overload below is a separate delegate call that
     * takes a code in place of pwd, not a wrapper that supplies defaults.
     */
    @Override
    public Observable<BaseResponse<LoginBean>> login(String phone, String pwd) {
        return mHomeDataSource.login(phone, pwd);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String phone, String code, String registrationId) {
        return mHomeDataSource.login(phone, code, registrationId);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> loginForFb(String fbAccessToken) {
        return mHomeDataSource.loginForFb(fbAccessToken);
    }

    /**
     * This and the next two calls take no arguments, so whatever state they act on is held by the
     * delegate or the request layer, not by this object.
     */
    @Override
    public Observable<BaseResponse<Object>> notLogin() {
        return mHomeDataSource.notLogin();
    }

    @Override
    public Observable<BaseResponse<Object>> loginConfirm() {
        return mHomeDataSource.loginConfirm();
    }

    @Override
    public Observable<BaseResponse<Object>> loginCancel() {
        return mHomeDataSource.loginCancel();
    }

    @Override
    public Observable<BaseResponse<String>> getSocialBackground() {
        return mHomeDataSource.getSocialBackground();
    }

    @Override
    public Observable<BaseResponse<UserBean>> getUserInfo() {
        return mHomeDataSource.getUserInfo();
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserSex(Integer sex) {
        return mHomeDataSource.upDateUserSex(sex);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserBirthday(String birthday) {
        return mHomeDataSource.upDateUserBirthday(birthday);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserNickName(String nickName) {
        return mHomeDataSource.upDateUserNickName(nickName);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserEmailTop(int top) {
        return mHomeDataSource.upDateUserEmailTop(top);
    }

    @Override
    public Observable<BaseResponse<Object>> sendCode(String phone) {
        return mHomeDataSource.sendCode(phone);
    }

    @Override
    public Observable<BaseResponse<Object>> checkCode(String phone, String code) {
        return mHomeDataSource.checkCode(phone, code);
    }

    /**
     * Three-argument form of getSMSCode; the seven-argument overload below is forwarded on its own
     * and the two never call each other.
     */
    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int bizTypeId, String content, String token) {
        return mHomeDataSource.getSMSCode(bizTypeId, content, token);
    }

    /**
     * captchaId is a boxed Long, so null goes through unchanged. All seven values are passed in
     * the same order they arrive.
     */
    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int way, String content, String countryCode, String token, Long captchaId, String captchaCode, String VerificationCode) {
        return mHomeDataSource.getSMSCode(way, content, countryCode, token, captchaId, captchaCode, VerificationCode);
    }

    @Override
    public Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha() {
        return mHomeDataSource.generateCaptcha();
    }

    /**
     * nonce is a boxed Integer and, like token, goes to the delegate as is, with no range or null
     * check.
     */
    @Override
    public Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(String token, Integer nonce) {
        return mHomeDataSource.verifyCaptcha(token, nonce);
    }

    /**
     * The two retrievePassword overloads order their parameters differently: here VerificationCode
     * comes first, while the four-argument form puts countryCode first. Each forwards in its own
     * order, so callers must match the overload they choose.
     */
    @Override
    public Observable<BaseResponse<Object>> retrievePassword(String VerificationCode, String phone, String newPassword) {
        return mHomeDataSource.retrievePassword(VerificationCode, phone, newPassword);
    }

    @Override
    public Observable<BaseResponse<Object>> retrievePassword(String countryCode, String VerificationCode, String phone, String newPassword) {
        return mHomeDataSource.retrievePassword(countryCode, VerificationCode, phone, newPassword);
    }

    /**
     * The new program's result comes back as a Long inside the response; saveProgram and
     * updateProgram list their parameters in different orders.
     */
    @Override
    public Observable<BaseResponse<Long>> saveProgram(String screenshot, int modelId, String contentId, String retransmission, String name) {
        return mHomeDataSource.saveProgram(screenshot, modelId, contentId, retransmission, name);
    }

    /**
     * schemeName is an int here even though the other program fields are mostly Strings. All six
     * values are forwarded in the order given.
     */
    @Override
    public Observable<BaseResponse<Long>> updateProgram(int modelId, String contentId, int schemeName, String screenshot, String retransmission, String name) {
        return mHomeDataSource.updateProgram(modelId, contentId, schemeName, screenshot, retransmission, name);
    }

    @Override
    public Observable<BaseResponse<List<ProgramSchemeBean>>> getProgramById(int id, String model) {
        return mHomeDataSource.getProgramById(id, model);
    }

    @Override
    public Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(int id) {
        return mHomeDataSource.getProgramContentById(id);
    }

    /**
     * Takes the id as a String, while getProgramContentById takes an int; no conversion is done on
     * either side.
     */
    @Override
    public Observable<BaseResponse<Object>> deleteProgramContentById(String id) {
        return mHomeDataSource.deleteProgramContentById(id);
    }

    /**
     * getWf, getwfDirect and getProtocol all yield a ProtocolVO, the same type the local
     * getOfflineDataWf returns for stored entries.
     */
    @Override
    public Observable<BaseResponse<ProtocolVO>> getWf(int id, String model) {
        return mHomeDataSource.getWf(id, model);
    }

    @Override
    public Observable<BaseResponse<ProtocolVO>> getwfDirect(String key, String model, String version, String language) {
        return mHomeDataSource.getwfDirect(key, model, version, language);
    }

    @Override
    public Observable<BaseResponse<ProtocolVO>> getProtocol(String brand, String model, String version) {
        return mHomeDataSource.getProtocol(brand, model, version);
    }

    @Override
    public Observable<BaseResponse<String>> getValue(String key, String language, String retransmission, String model) {
        return mHomeDataSource.getValue(key, language, retransmission, model);
    }

    @Override
    public Observable<BaseResponse<String>> getDefaultValue(String language, String data) {
        return mHomeDataSource.getDefaultValue(language, data);
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFrienns(int query) {
        return mHomeDataSource.getFrienns(query);
    }

    @Override
    public Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(int mold) {
        return mHomeDataSource.getBrandModel(mold);
    }

    @Override
    public Observable<BaseResponse<IPBean>> getServiceIp() {
        return mHomeDataSource.getServiceIp();
    }

    @Override
    public Observable<BaseResponse<Object>> getUserByAccountNumber(String accountNumber) {
        return mHomeDataSource.getUserByAccountNumber(accountNumber);
    }

    /**
     * wfDirectOk and wfDirectError take the same key and model pair as getwfDirect and forward
     * them untouched.
     */
    @Override
    public Observable<BaseResponse<Object>> wfDirectOk(String key, String model) {
        return mHomeDataSource.wfDirectOk(key, model);
    }

    @Override
    public Observable<BaseResponse<Object>> wfDirectError(String key, String model) {
        return mHomeDataSource.wfDirectError(key, model);
    }

    @Override
    public Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(int pageNo) {
        return mHomeDataSource.getRecommendedFri(pageNo);
    }

    @Override
    public Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(int pageNo) {
        return mHomeDataSource.getRecommendedGroup(pageNo);
    }

    @Override
    public Observable<BaseResponse<CoopenBean>> getCoopen() {
        return mHomeDataSource.getCoopen();
    }

    /**
     * Ten values are forwarded in the same order, with no defaults, trimming or null checks on the
     * String filters.
     */
    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterList(int pageNo, int pageSize, String distributionsign, String repeaterName, String customLabel, String nameLabel, String isDesc, String averageStar, String locationDes, String nameType) {
        return mHomeDataSource.getRepeaterList(pageNo, pageSize, distributionsign, repeaterName, customLabel, nameLabel, isDesc, averageStar, locationDes, nameType);
    }

    @Override
    public Observable<BaseResponse<Object>> readFaild(String username, String uuid, String uuid2) {
        return mHomeDataSource.readFaild(username, uuid, uuid2);
    }

    /**
     * repeaterId is a boxed Long, so null reaches the delegate unchanged; deleteRepeaterCollect
     * takes the same type.
     */
    @Override
    public Observable<BaseResponse<Object>> addRepeaterCollect(Long repeaterId) {
        return mHomeDataSource.addRepeaterCollect(repeaterId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteRepeaterCollect(Long repeaterId) {
        return mHomeDataSource.deleteRepeaterCollect(repeaterId);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(String repeaterName, String customLabel, int pageNo, int pageSize) {
        return mHomeDataSource.getRepeaterCollectionList(repeaterName, customLabel, pageNo, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineUserMsgList() {
        return mHomeDataSource.getOfflineUserMsgList();
    }

    @Override
    public Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineGroupMsgList() {
        return mHomeDataSource.getOfflineGroupMsgList();
    }

    /**
     * From here on every method forwards to mLocalDataSource and returns a plain value or nothing.
     * The forwarded call therefore runs on the caller's thread.
     */
    @Override
    public void saveModelName(String models) {
        mLocalDataSource.saveModelName(models);
    }

    @Override
    public void saveModelUIData(ModelsBean modelsBean) {
        mLocalDataSource.saveModelUIData(modelsBean);
    }

    /**
     * This and the next five savers each pass one string for the model named by modelNamr. Nothing
     * here checks that saveModelUIData ran first for that model.
     */
    @Override
    public void saveModelUICH(String modelNamr, String ch) {
        mLocalDataSource.saveModelUICH(modelNamr, ch);
    }

    @Override
    public void saveModelUIOP(String modelNamr, String op) {
        mLocalDataSource.saveModelUIOP(modelNamr, op);
    }

    @Override
    public void saveModelUIOP_A(String modelNamr, String opa) {
        mLocalDataSource.saveModelUIOP_A(modelNamr, opa);
    }

    @Override
    public void saveModelUIOP_B(String modelNamr, String opb) {
        mLocalDataSource.saveModelUIOP_B(modelNamr, opb);
    }

    @Override
    public void saveModelUIOP_D(String modelNamr, String opd) {
        mLocalDataSource.saveModelUIOP_D(modelNamr, opd);
    }

    @Override
    public void saveModelUIOP_FM(String modelNamr, String fm) {
        mLocalDataSource.saveModelUIOP_FM(modelNamr, fm);
    }

    @Override
    public ModelsBean getModelUIData(String modelNamr) {
        return mLocalDataSource.getModelUIData(modelNamr);
    }

    /**
     * Looks up one stored value by model and control name; what comes back for an unknown pair is
     * up to the delegate.
     */
    @Override
    public String getUIVlaue(String modelName, String ctrlName) {
        return mLocalDataSource.getUIVlaue(modelName, ctrlName);
    }

    @Override
    public boolean isModelUIDataNull(String modelNamr) {
        return mLocalDataSource.isModelUIDataNull(modelNamr);
    }

    /**
     * The map is handed over as the same reference. getFunData and getFunDataMap read that
     * walkie's data back as a String and as a Map respectively.
     */
    @Override
    public void saveFunData(String walkie, Map<String, String> fun) {
        mLocalDataSource.saveFunData(walkie, fun);
    }

    @Override
    public String getFunData(String walkie) {
        return mLocalDataSource.getFunData(walkie);
    }

    @Override
    public Map<String, String> getFunDataMap(String walkie) {
        return mLocalDataSource.getFunDataMap(walkie);
    }

    /**
     * Same per-field pattern as the model savers above, keyed by walkie instead of model name.
     */
    @Override
    public void saveFunCH(String walkie, String ch) {
        mLocalDataSource.saveFunCH(walkie, ch);
    }

    @Override
    public void saveFunOp(String walkie, String op) {
        mLocalDataSource.saveFunOp(walkie, op);
    }

    @Override
    public void saveFunOp_A(String walkie, String opa) {
        mLocalDataSource.saveFunOp_A(walkie, opa);
    }

    @Override
    public void saveFunOp_B(String walkie, String opb) {
        mLocalDataSource.saveFunOp_B(walkie, opb);
    }

    @Override
    public void saveFunOp_D(String walkie, String opd) {
        mLocalDataSource.saveFunOp_D(walkie, opd);
    }

    @Override
    public void saveFunOp_FM(String walkie, String fm) {
        mLocalDataSource.saveFunOp_FM(walkie, fm);
    }

    @Override
    public String getValues(String methedName, String ctrName) {
        return mLocalDataSource.getValues(methedName, ctrName);
    }

    @Override
    public void saveBrandAndWalkie(String brand, String walkie, String ch) {
        mLocalDataSource.saveBrandAndWalkie(brand, walkie, ch);
    }

    /**
     * Returns a Long, the same type saveWalkie takes as brandID and getWalkie takes as id.
     */
    @Override
    public Long saveBrand(String brand) {
        return mLocalDataSource.saveBrand(brand);
    }

    @Override
    public void saveWalkie(Long brandID, String walkie, String ch) {
        mLocalDataSource.saveWalkie(brandID, walkie, ch);
    }

    @Override
    public List<BrandBean> getBrands() {
        return mLocalDataSource.getBrands();
    }

    @Override
    public List<WalkieBean> getWalkie(Long id) {
        return mLocalDataSource.getWalkie(id);
    }

    @Override
    public void saveOfflineData(OfflineBean offlineBean) {
        mLocalDataSource.saveOfflineData(offlineBean);
    }

    @Override
    public List<OfflineBean> getOfflineDataList(String relationship, String ch) {
        return mLocalDataSource.getOfflineDataList(relationship, ch);
    }

    /**
     * exist, changeName, updateOfflineData, getOfflineDataWf and getOfflineUIValue all key stored
     * entries by the same int offlineId.
     */
    @Override
    public boolean exist(int offlineId) {
        return mLocalDataSource.exist(offlineId);
    }

    @Override
    public void changeName(int offlineId, String name) {
        mLocalDataSource.changeName(offlineId, name);
    }

    @Override
    public void updateOfflineData(int offlineId, String op, String opa) {
        mLocalDataSource.updateOfflineData(offlineId, op, opa);
    }

    @Override
    public ProtocolVO getOfflineDataWf(int offlineId) {
        return mLocalDataSource.getOfflineDataWf(offlineId);
    }

    @Override
    public Map<String, String> getOfflineUIValue(int offlineId) {
        return mLocalDataSource.getOfflineUIValue(offlineId);
    }

    /**
     * The caller's list reference is passed straight on, and none of its entries are checked here.
     */
    @Override
    public void deleteOffline(List<OfflineBean> offlineBeans) {
        mLocalDataSource.deleteOffline(offlineBeans);
    }
}
