/*
 * Declares the main API as a Retrofit interface: each method maps to one POST endpoint and returns
 * an RxJava Observable of ApiResponse. ApiClient binds it to the AppConfig.getApiUrl base, so Gson
 * decodes each reply into the declared generic type, while methods returning raw ApiResponse leave
 * the body untyped. Some paths are declared more than once: /phone/checkCode.bl serves both
 * verifySmsCode and verifyFindBackCode, and the ydbLoan list and detail endpoints appear with and
 * without a prodCategory field. Such pairs differ only in the fields they send or in how the reply
 * is typed.
 */
package com.evvavio.app.commom.net2.b;

import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.entities.Affiche;
import com.evvavio.app.ui.entities.CgtBankCardDao;
import com.evvavio.app.ui.entities.FindBackPswVarifyCodeDao;
import com.evvavio.app.ui.entities.GetMyWelfareNumDao;
import com.evvavio.app.ui.entities.HomeUnloginProduct;
import com.evvavio.app.ui.entities.InvestShareRewardDao;
import com.evvavio.app.ui.entities.LoadAdPageDao;
import com.evvavio.app.ui.entities.MissionListsDao;
import com.evvavio.app.ui.entities.MissionPointDao;
import com.evvavio.app.ui.entities.MissionRewardDao;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.SubmitUnbindBankInfoDao;
import com.evvavio.app.ui.entities.TransferPageInfoDao;
import com.evvavio.app.ui.entities.UpLoadDao;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.entities.UserInfoDao;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.app.ui.entities.ZqPayResultDao;
import com.evvavio.app.ui.entities.json.OpenCgtRep;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    /**
     * 登录验证码请求
     *
     * @param mobile mobile
     */
    @FormUrlEncoded
    @POST("/sms/sendLoginSms.bl")
    Observable<ApiResponse> sendLoginSmsCode(@Field("mobileNo") String mobile);

    /**
     * 发送短信验证码
     *
     * @param mobile mobile
     * @param type   短信验证码类型
     */
    @FormUrlEncoded
    @POST("/phone/sendSms.bl")
    Observable<ApiResponse> sendSmsCode(@Field("phone") String mobile, @Field("type") String type);

    /**
     * 验证验证码
     *
     * @param mobile mobile
     * @param type   短信验证码类型
     * @param code   验证码
     */
    @FormUrlEncoded
    @POST("/phone/checkCode.bl")
    Observable<ApiResponse> verifySmsCode(@Field("phone") String mobile, @Field("type") String type, @Field("code") String code);

    /**
     * 修改手机号请求
     *
     * @param mobile mobile
     * @param code   验证码
     */
    @FormUrlEncoded
    @POST("/phone/update.bl")
    Observable<ApiResponse> changeMobile(@Field("phone") String mobile, @Field("code") String code);

    /**
     * 验证验证码（找回密码）
     *
     * @param mobile mobile
     * @param type   短信验证码类型
     * @param code   验证码
     * @return Observable<ApiResponse < FindBackPswVarifyCodeDao>>
     */
    @FormUrlEncoded
    @POST("/phone/checkCode.bl")
    Observable<ApiResponse<FindBackPswVarifyCodeDao>> verifyFindBackCode(@Field("phone") String mobile, @Field("type") String type, @Field("code") String code);

    /**
     * 修改登录密码验证
     *
     * @param newPwd newPwd
     * @param pwd    pwd
     */
    @FormUrlEncoded
    @POST("/pwd/modify.bl")
    Observable<ApiResponse> changeLoginPsw(@Field("newPassword") String newPwd, @Field("password") String pwd);

    /**
     * 查询用户实名信息
     *
     * @param resetPwdToken resetPwdToken
     * @param card          card
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/pwd/checkCard.bl")
    Observable<ApiResponse<FindBackPswVarifyCodeDao>> verifyIdCard(@Field("resetPwdToken") String resetPwdToken, @Field("card") String card);

    /**
     * 重置登录密码
     *
     * @param resetPwdToken resetPwdToken
     * @param newPwd        新密码
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/pwd/reset.bl")
    Observable<ApiResponse> setLoginPassword(@Field("resetPwdToken") String resetPwdToken, @Field("newPwd") String newPwd);

    /**
     * 公告通知
     *
     * @return Observable<ApiResponse>
     */
    @POST("/checkServiceNotice.bl")
    Observable<ApiResponse<Affiche>> fetchAffiche();

    /**
     * 查询可用红包数
     *
     * @return Observable<ApiResponse>
     */
    @POST("/red/getUseableRedCnt.bl")
    Observable<ApiResponse<GetMyWelfareNumDao>> getMyWelfareNum();

    /**
     * 校验支付密码
     *
     * @param orderId       orderId
     * @param password      password
     * @param triggerSource triggerSource
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/passwordManage/checkPayPassword.bl")
    Observable<ApiResponse<OpenCgtRep>> payOrder(@Field("orderId") String orderId, @Field("param") String password, @Field("triggerSource") String triggerSource);

    /**
     * 修改支付密码
     *
     * @return Observable<ApiResponse>
     */
    @POST("/passwordManage/changeDealPwd.bl")
    Observable<ApiResponse<OpenCgtRep>> changeTradePassword();

    /**
     * 用户信息
     *
     * @return Observable<ApiResponse>
     */
    @POST("/user/userInfo.bl")
    Observable<ApiResponse<UserInfoDao>> getUserInfo();

    /**
     * 用户中心任务列表
     *
     * @return Observable<ApiResponse>
     */
    @POST("/userTask/userTaskList.bl")
    Observable<ApiResponse<MissionListsDao>> getMissionList();

    /**
     * 任务中心小红点状态
     *
     * @return Observable<ApiResponse>
     */
    @POST("/userTask/redTaskYn.bl")
    Observable<ApiResponse<MissionPointDao>> getMissionPoint();

    /**
     * 领取任务积分
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/userTask/reveiveUserTaskReward.bl")
    Observable<ApiResponse<MissionRewardDao>> receiveTaskReward(@Field("userTaskId") String userTaskId, @Field("taskPoint") String taskPoint);

    @POST("/homeData.bl")
    Observable<ApiResponse<HomeUnloginProduct>> getUnloginHomeProduct();

    /**
     * 绑定银行卡
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/bank/bindBankCard.bl")
    Observable<ApiResponse<OpenCgtRep>> bindBankCard(@Field("bankCardNo") String bankCardNo,
                                            @Field("idCardNo") String userIdNum, @Field("mobileNo") String userPhone,
                                            @Field("realNm") String userRealName,
                                            @Field("triggerSource") String triggerSource);

    /**
     * 银行卡列表
     *
     * @return Observable<ApiResponse>
     */
    @POST("/bank/getBankList.bl")
    Observable<ApiResponse<List<CgtBankCardDao>>> getCgtBankCards();

    /**
     * 银丁宝列表
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/ydbLoanListV2.bl")
    Observable<ApiResponse<List<YinDingBaoDetailDao>>> getYinDingBaoList(@Field("pageNo") int pageNo);

    /**
     * 银丁宝列表(带产品类型)
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/ydbLoanListV2.bl")
    Observable<ApiResponse<List<YinDingBaoDetailDao>>> getYinDingBaoListByType(@Field("pageNo") int pageNo, @Field("prodCategory") String prodCategory);

    /**
     * 银动保列表
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/yjbList.bl")
    Observable<ApiResponse<List<SanBiaoDao>>> getSanBiaoList(@Field("pageNo") int pageNo);

    /**
     * 标的列表
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/loanListV2.bl")
    Observable<ApiResponse<List<SanBiaoDao>>> getZhiTouList(@Field("pageNo") int pageNo);

    /**
     * 债权转让列表
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/product/creditTransList.bl")
    Observable<ApiResponse<List<ZhaiZhuanDao>>> getZhaiZhuanList(@Field("pageNo") int pageNo);

    /**
     * 债权转让历史列表
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/product/creditTransHistoryList.bl")
    Observable<ApiResponse<List<ZhaiZhuanDao>>> getZhaiZhuanHistory(@Field("pageNo") int pageNo);

    /**
     * 拉取广告页
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/advertisementList.bl")
    Observable<ApiResponse<LoadAdPageDao>> getAdPageInfo(@Field("size") String size);

    /**
     * 银丁宝详情
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/ydbLoanDetailV2.bl")
    Observable<ApiResponse<YinDingBaoDetailDao>> getYinDingBaoDetail(@Field("prodYdbNo") String prodYdbNo);

    /**
     * 银丁宝详情
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/ydbLoanDetailV2.bl")
    Observable<ApiResponse<YinDingBaoDetailDao>> getYinDingBaoDetailByType(@Field("prodYdbNo") String prodYdbNo, @Field("prodCategory") String prodCategory);

    /**
     * 银动保详情
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/yjbDetail.bl")
    Observable<ApiResponse<SanBiaoDao>> getSanBiaoDetail(@Field("loanId") String loanId);

    /**
     * 标的详情
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/loan/loanDetailV2.bl")
    Observable<ApiResponse<SanBiaoDao>> getZhiTouDetail(@Field("loanId") String loanId);

    /**
     * 转让详情
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/product/creditTransDetail.bl")
    Observable<ApiResponse<ZhaiZhuanDao>> getZhaiZhuanDetail(@Field("creditNo") String creditNo, @Field("saleStatus") String saleStatus);

    /**
     * 直投持有详情
     *
     * @param creditId creditId
     * @param status   status
     */
    @FormUrlEncoded
    @POST("/user/myDirectInvestDetailV2.bl")
    Observable<ApiResponse<MyInvestZhiTouDetailDao>> getMyDirectInvestDetail(@Field("creditId") String creditId, @Field("status") String status);

    /**
     * 充值
     *
     * @param bizType       bizType
     * @param gateBusiId    支付通道编号
     * @param rechargeAmt   充值金额(元)
     * @param bankCode      银行编码
     * @param triggerSource triggerSource
     * @param orderId       orderId
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/user/userRechargeV2.bl")
    Observable<ApiResponse<OpenCgtRep>> rechargeAndPay(@Field("bizType") String bizType, @Field("gateBusiId") String gateBusiId, @Field("rechargeAmt") String rechargeAmt, @Field("bankCode") String bankCode, @Field("triggerSource") String triggerSource, @Field("orderId") String orderId);

    /**
     * 购买成功分享红包和加息券
     *
     * @param buyOrderId orderId
     * @param shareMode  shareMode
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/share/getBuySucShareReward.bl")
    Observable<ApiResponse<InvestShareRewardDao>> getBuySucShareReward(@Field("buyOrderId") String buyOrderId, @Field("shareMode") String shareMode);

    @Multipart
    @POST("/bank/uploadImage.bl")
    Observable<ApiResponse<UpLoadDao>> uploadReplaceMaterial(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    /**
     * 提交解绑信息
     *
     * @param triggerSource triggerSource
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/bank/unbindBankCard.bl")
    Observable<ApiResponse<OpenCgtRep>> requestUnbindBankcard(@Field("triggerSource") String triggerSource);

    /**
     * 银行预留手机号修改
     *
     * @param triggerSource triggerSource
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/bank/updateBankMobile.bl")
    Observable<ApiResponse<OpenCgtRep>> requestChangeReservedMobile(@Field("triggerSource") String triggerSource);

    /**
     * 提交解绑资料
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/bank/submitUnbindMaterial.bl")
    Observable<ApiResponse<SubmitUnbindBankInfoDao>> submitUnbindBankInfo(@Field("holdIdFacadeImage") String holdIdFacadeImage, @Field("holdIdReverseImage") String holdIdReverseImage, @Field("idFacadeImage") String idFacadeImage, @Field("idReverseImage") String idReverseImage);

    /**
     * 申请债权转让页面信息
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/creditTrans/applyCreditTransPageInfo.bl")
    Observable<ApiResponse<TransferPageInfoDao>> getTransferPageInfo(@Field("creditId") String creditId);

    /**
     * 债权转让手续费
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/creditTrans/creditTransFee.bl")
    Observable<ApiResponse<String>> getTransferFee(@Field("creditId") String creditId, @Field("discountRate") String discountRate);

    /**
     * 认领债权
     *
     * @return Observable<ApiResponse>
     */
    @FormUrlEncoded
    @POST("/creditTrans/invest.bl")
    Observable<ApiResponse<ZqPayResultDao>> calculateZqPay(@Field("transReqId") String transReqId);

    /**
     * 申请债权转让
     */
    @FormUrlEncoded
    @POST("/creditTrans/applyCreditTrans.bl")
    Observable<ApiResponse<OpenCgtRep>> applyTransfer(@Field("creditId") String creditId, @Field("discountRate") String discountRate, @Field("triggerSource") String triggerSource);

    /**
     * 撤销债权转让
     */
    @FormUrlEncoded
    @POST("/creditTrans/cancelCreditTrans.bl")
    Observable<ApiResponse<OpenCgtRep>> cancelCreditTransfer(@Field("transReqId") String transReqId, @Field("creditId") String creditId, @Field("triggerSource") String triggerSource);

    /**
     * 版本更新
     *
     * @param clientType clientType
     * @param versionNo  versionNo
     */
    @FormUrlEncoded
    @POST("/checkVersionV2.bl")
    Observable<ApiResponse<UpgradeDao>> checkVersion(@Field("clientType") String clientType, @Field("versionNo") String versionNo);
}
