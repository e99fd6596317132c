/*
 * Forwards home, account, program, protocol, social and repeater requests to ApiService and
 * returns the Observable from each call without subscribing to it or changing it. Calls made on
 * behalf of the user first read the current LoginBean from UserUtils and pass its token as the
 * first argument, and the token is read when the method is invoked. Eight methods (getWf,
 * getwfDirect, getProtocol, getValue, getDefaultValue, wfDirectOk, wfDirectError and readFaild)
 * switch to a variant named with a trailing 2, which takes no token, when no login is stored.
 * getSystem is the only method that does not call the service; it parses an embedded JSON list.
 * One shared instance is created lazily, and destroyInstance clears it.
 */
package com.zalnetor.basic_res.retrofit.source.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetor.basic_core.dao.GenerateCaptchaBean;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.dao.VerifyCaptchaBean;
import com.zalnetor.basic_core.http.BaseResponse;
import com.zalnetor.basic_core.utils.UserUtils;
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
import com.zalnetor.basic_res.dao.offlinemsg.OfflineUserMsgBean;
import com.zalnetor.basic_res.retrofit.source.HomeDataSource;
import com.zalnetor.basic_res.retrofit.source.http.service.ApiService;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeDataSourceImpl implements HomeDataSource {
    /**
     * volatile lets other threads that read this outside the synchronized block in getInstance see
     * a fully built instance. The field is null before the first getInstance call and after
     * destroyInstance.
     */
    private static volatile HomeDataSourceImpl INSTANCE;
    /**
     * Set once in the constructor. Every method except getSystem sends its request through this
     * service.
     */
    private ApiService apiService;

    /**
     * Only the first call after start, or after destroyInstance, uses its apiService argument.
     * Later calls return the existing instance and ignore the argument, so passing a different
     * service has no effect until destroyInstance has run.
     */
    public static HomeDataSourceImpl getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HomeDataSourceImpl.class) {
                // Checked again inside the lock because two threads can both see null at the outer
                // check. Only the first thread to enter builds the instance, and the second thread
                // returns that same object.
                if(INSTANCE == null)
                    INSTANCE = new HomeDataSourceImpl(apiService);
            }
        }
        return INSTANCE;
    }

    private HomeDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Drops the shared reference so the next getInstance builds a new instance with the service it
     * is given. Code that still holds the old reference keeps using the old instance and its
     * service.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Returns a list parsed from the literal below on every call, with no request and no cache.
     * The list has four entries with ids 22, 21, 9 and 8. Each has parentId 18 and a
     * frequencyDataVOS array of one or two items. A new list is built for each call, so a caller
     * can change it without affecting later calls.
     */
    @Override
    public List<SystemBean> getSystem() {


        // The JSON keys must match the field names or Gson mappings of SystemBean for Gson to fill
        // them, and keys with no matching field are skipped. A syntax error in this literal makes
        // fromJson throw at runtime.
        String json1 = "[\n" +
                "        {\n" +
                "            \"id\": 22,\n" +
                "            \"parentId\": 18,\n" +
                "            \"name\": \"接收频率\",\n" +
                "            \"englishName\": \"received frequency\",\n" +
                "            \"fieldName\": \"received_frequency\",\n" +
                "            \"operation\": 2,\n" +
                "            \"frequencyDataVOS\": [\n" +
                "                {\n" +
                "                    \"frequencyDataId\": 4,\n" +
                "                    \"dataValue\": \"输入接收频率400-500M\",\n" +
                "                    \"dataEnglishValue\": \"Input reception frequency 400-500m\",\n" +
                "                    \"sort\": 1\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 21,\n" +
                "            \"parentId\": 18,\n" +
                "            \"name\": \"功率\",\n" +
                "            \"englishName\": \"power\",\n" +
                "            \"fieldName\": \"power\",\n" +
                "            \"operation\": 3,\n" +
                "            \"frequencyDataVOS\": [\n" +
                "                {\n" +
                "                    \"frequencyDataId\": 5,\n" +
                "                    \"dataValue\": \"OFF\",\n" +
                "                    \"dataEnglishValue\": \"OFF\",\n" +
                "                    \"sort\": 1\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 9,\n" +
                "            \"parentId\": 18,\n" +
                "            \"name\": \"自动背光\",\n" +
                "            \"englishName\": \"Automatic backlight\",\n" +
                "            \"fieldName\": \"automatic_backlight\",\n" +
                "            \"operation\": 3,\n" +
                "            \"frequencyDataVOS\": [\n" +
                "                {\n" +
                "                    \"frequencyDataId\": 1,\n" +
                "                    \"dataValue\": \"1\",\n" +
                "                    \"dataEnglishValue\": \"1\",\n" +
                "                    \"sort\": 1\n" +
                "                },\n" +
                "                {\n" +
                "                    \"frequencyDataId\": 3,\n" +
                "                    \"dataValue\": \"of\",\n" +
                "                    \"dataEnglishValue\": \"of\",\n" +
                "                    \"sort\": 1\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 8,\n" +
                "            \"parentId\": 18,\n" +
                "            \"name\": \"静噪电平\",\n" +
                "            \"englishName\": \"The noise level\",\n" +
                "            \"fieldName\": \"noiseLevel\",\n" +
                "            \"operation\": 3,\n" +
                "            \"frequencyDataVOS\": [\n" +
                "                {\n" +
                "                    \"frequencyDataId\": 2,\n" +
                "                    \"dataValue\": \"2\",\n" +
                "                    \"dataEnglishValue\": \"2\",\n" +
                "                    \"sort\": 2\n" +
                "                }\n" +
                "            ]\n" +
                "        }\n" +
                "    ]";

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type List<SystemBean>, so Gson
        // creates SystemBean objects instead of generic maps. Elements follow array order, so
        // element 0 has id 22.
        List<SystemBean> beanList = gson.fromJson(json1, new TypeToken<List<SystemBean>>() {}.getType());
        return beanList;
    }

    /**
     * Forwards version unchanged. Unlike getSystem, this list comes from the server.
     */
    @Override
    public Observable<BaseResponse<List<SystemBean>>> getModel(int version) {
        return apiService.getModel(version);
    }

    @Override
    public Observable<BaseResponse<List<ModelBean>>> getWalkieModel() {
        return apiService.getWalkieModel();
    }

    @Override
    public Observable<BaseResponse<List<AndroidBean>>> getWelfare(String page) {
        return apiService.getWelfare(page);
    }

    @Override
    public Observable<BaseResponse<Object>> register(String phone, String pwd, String code,String invitationCode) {
        return apiService.register(phone, pwd, code, invitationCode);
    }

    @Override
    public Observable<BaseResponse<Object>> register(String phone, String pwd) {
        return apiService.register(phone, pwd);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String phone, String pwd) {
        return apiService.login(phone, pwd);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String phone, String pwd, String type) {
        return apiService.login(phone, pwd, type);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> loginForFb(String type) {
        return apiService.loginForFb(type);
    }

    @Override
    public Observable<BaseResponse<Object>> notLogin() {
        return apiService.notLogin();
    }

    @Override
    public Observable<BaseResponse<Object>> loginConfirm() {
        return apiService.loginConfirm();
    }

    @Override
    public Observable<BaseResponse<Object>> loginCancel() {
        return apiService.loginCancel();
    }

    @Override
    public Observable<BaseResponse<String>> getSocialBackground() {
        // This method and the others that call getToken on the login without a null check expect
        // UserUtils to hold a login when they are invoked. Only the eight methods with a
        // token-free variant check for null.
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getSocialBackground(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<UserBean>> getUserInfo() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getUserInfo(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserSex(Integer sex) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUserSex(loginBean.getToken(),sex);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserBirthday(String birthday) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUserBirthday(loginBean.getToken(),birthday);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserNickName(String nickName) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUserNickName(loginBean.getToken(),nickName);
    }

    @Override
    public Observable<BaseResponse<Object>> upDateUserEmailTop(int emailTop) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.upDateUseremailTop(loginBean.getToken(),emailTop);
    }

    @Override
    public Observable<BaseResponse<Object>> sendCode(String phone) {
        return apiService.sendCode(phone);
    }

    @Override
    public Observable<BaseResponse<Object>> checkCode(String phone, String code) {
        return apiService.checkCode(phone, code);
    }

    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int messageType, String phone, String msg) {
        return apiService.getSMSCode(messageType, phone, msg);
    }

    @Override
    public Observable<BaseResponse<Object>> getSMSCode(int messageType, String phone, String code, String appKey, Long curTime, String signature, String random) {
        return apiService.getSMSCode(messageType, phone, code, appKey, curTime, signature, random);
    }

    @Override
    public Observable<BaseResponse<GenerateCaptchaBean>> generateCaptcha() {
        return apiService.generateCaptcha();
    }

    @Override
    public Observable<BaseResponse<VerifyCaptchaBean>> verifyCaptcha(String token, Integer captchaType) {
        return apiService.verifyCaptcha(token, captchaType);
    }

    @Override
    public Observable<BaseResponse<Object>> retrievePassword(String phone, String code, String pwd) {
        return apiService.retrievePassword(phone, code, pwd);
    }

    @Override
    public Observable<BaseResponse<Object>> retrievePassword(String phone, String email, String pwd, String newPwd) {
        return apiService.retrievePassword(phone, email, pwd, newPwd);
    }

    @Override
    public Observable<BaseResponse<Long>> saveProgram(String name, int frequencyWaysId, String sql, String scheme, String description) {

        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.saveProgram(loginBean.getToken(),name, frequencyWaysId, sql, scheme, description);


    }

    @Override
    public Observable<BaseResponse<Long>> updateProgram(int id, String name, int frequencyWaysId, String sql, String scheme, String description) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.updateProgram(loginBean.getToken(),id,name,frequencyWaysId,sql,scheme,description);
    }

    @Override
    public Observable<BaseResponse<List<ProgramSchemeBean>>> getProgramById(int id, String createTime) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getProgramById(loginBean.getToken(),id,createTime);
    }

    @Override
    public Observable<BaseResponse<ProgramSchemeBean>> getProgramContentById(int id) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getProgramContentById(loginBean.getToken(),id);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteProgramContentById(String body) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();

        // The string is sent unchanged as a request body with a JSON UTF-8 content type. Callers
        // must pass JSON that is already serialized, because nothing here builds it or checks it.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        return apiService.deleteProgramContentById(loginBean.getToken(), body1);
    }

    @Override
    public Observable<BaseResponse<ProtocolVO>> getWf(int versionType, String moduleType) {

        LoginBean loginBean = UserUtils.getInstance().getLogin();

        // When no login is stored, getWf2 is called without a token. The same two parameters are
        // sent in both cases.
        if(loginBean == null){
            return apiService.getWf2(versionType, moduleType);
        }else{
            return apiService.getWf(loginBean.getToken(),versionType, moduleType);
        }
    }

    @Override
    public Observable<BaseResponse<ProtocolVO>> getwfDirect(String core, String mode, String frequencyBandId, String programContent) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Without a login, getwfDirect2 gets only core, mode and frequencyBandId, so
        // programContent is not sent for anonymous callers.
        if(loginBean == null){
            return apiService.getwfDirect2(core, mode, frequencyBandId);
        }else{
            return apiService.getwfDirect(loginBean.getToken(),core, mode, frequencyBandId, programContent);
        }
    }

    @Override
    public Observable<BaseResponse<ProtocolVO>> getProtocol(String type, String program, String extentId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The anonymous path sends only type and program, so extentId is dropped.
        if(loginBean == null){
            return apiService.getProtocol2(type, program);
        }else {
            return apiService.getProtocol(loginBean.getToken(),type, program, extentId);
        }
    }

    @Override
    public Observable<BaseResponse<String>> getValue(String table, String column, String range, String token) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The token parameter is separate from the login token. When logged in, both are sent,
        // with the login token first. When anonymous, getValue2 gets only table, column and range,
        // so the token argument is not sent.
        if(loginBean == null){
            return apiService.getValue2( table, column, range);
        }else {
            return apiService.getValue(loginBean.getToken(), table, column, range, token);
        }
    }

    @Override
    public Observable<BaseResponse<String>> getDefaultValue(String table, String column) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The anonymous path sends only the table. The column is sent only when a login exists.
        if(loginBean == null){
            return apiService.getDefaultValue2( table);
        }else {
            return apiService.getDefaultValue(loginBean.getToken(), table, column);
        }
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFrienns(int start) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // start is passed through unchanged. The third argument is fixed at 5000, and callers
        // cannot set it.
        return apiService.getFriends( loginBean.getToken(), start, 5000);
    }

    @Override
    public Observable<BaseResponse<List<BrandModelBean>>> getBrandModel(int id) {
        return apiService.getBrandModel(id);
    }

    @Override
    public Observable<BaseResponse<IPBean>> getServiceIp() {
        return apiService.getServerIp();
    }

    @Override
    public Observable<BaseResponse<Object>> getUserByAccountNumber(String number) {
        return apiService.getUserByAccountNumber(number);
    }

    @Override
    public Observable<BaseResponse<Object>> wfDirectOk(String sqlId, String mode) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Uses the same login or no-login choice as getWf. sqlId and mode are sent in both
        // branches, and wfDirectError below does the same with programId and reason.
        if(loginBean == null){
            return apiService.wfDirectOk2(sqlId, mode);
        }else {
            return apiService.wfDirectOk(loginBean.getToken(), sqlId, mode);
        }
    }

    @Override
    public Observable<BaseResponse<Object>> wfDirectError(String programId, String reason) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        if(loginBean == null){
            return apiService.wfDirectError2(programId, reason);
        }else {
            return apiService.wfDirectError(loginBean.getToken(), programId, reason);
        }
    }

    @Override
    public Observable<BaseResponse<RecommendedFriBean>> getRecommendedFri(int page) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // page is forwarded with a fixed third argument of 1. getRecommendedGroup below uses the
        // same fixed value.
        return apiService.getRecommendedFri(loginBean.getToken(), page, 1);
    }

    @Override
    public Observable<BaseResponse<RecommendedGroupBean>> getRecommendedGroup(int page) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRecommendedGroup(loginBean.getToken(), page, 1);
    }

    @Override
    public Observable<BaseResponse<CoopenBean>> getCoopen() {
        // Takes no arguments and always sends 1 to the service.
        return apiService.getCoopen(1);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterList(int pageNo, int pageSize,String callsign, String frequency, String offset,String startFrequency,String endFrequency,String emissionMode,String desc, String location) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // The ten paging and filter values are forwarded after the token in their declared order.
        // This order must match the ApiService signature parameter by parameter, because swapping
        // two adjacent String arguments would still compile.
        return apiService.getRepeaterList(loginBean.getToken(), pageNo, pageSize, callsign, frequency, offset,startFrequency,endFrequency,emissionMode,desc,location);
    }

    @Override
    public Observable<BaseResponse<Object>> readFaild(String recordType, String recordIds, String chatType) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Unlike the repeater and friend calls, this one also works without a login through
        // readFaild2, which gets the same three values.
        if(loginBean == null){
            return apiService.readFaild2(recordType, recordIds, chatType);
        }else {
            return apiService.readFaild(loginBean.getToken(), recordType, recordIds, chatType);
        }
    }

    @Override
    public Observable<BaseResponse<Object>> addRepeaterCollect(Long relayId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // relayId is forwarded as a boxed Long without change. Adding and deleting a collected
        // repeater differ only in the service method they call.
        return apiService.addRepeaterCollect(loginBean.getToken(),  relayId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteRepeaterCollect(Long relayId) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.deleteRepeaterCollect(loginBean.getToken(),  relayId);
    }

    @Override
    public Observable<BaseResponse<SocialBean>> getRepeaterCollectionList(String callsign, String frequency, int pageNo, int pageSize) {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getRepeaterCollectionList(loginBean.getToken(), callsign, frequency, pageNo, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineUserMsgList() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        // Sends only the token. The group list below has the same shape but uses a separate
        // service method.
        return apiService.getOfflineUserMsgList(loginBean.getToken());
    }

    @Override
    public Observable<BaseResponse<List<OfflineUserMsgBean>>> getOfflineGroupMsgList() {
        LoginBean loginBean = UserUtils.getInstance().getLogin();
        return apiService.getOfflineGroupMsgList(loginBean.getToken());
    }

}
