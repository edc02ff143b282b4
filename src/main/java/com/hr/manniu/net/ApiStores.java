/*
 * Declares the app's HTTP API as a Retrofit service interface: each method pairs a path relative
 * to the Retrofit base URL with the request fields it sends and the model type its response body
 * is converted into. Retrofit generates the implementation at runtime. Every method returns an
 * RxJava 2 Observable, so a call adapter for RxJava 2 must be registered on the Retrofit instance.
 * The request only goes out when that Observable is subscribed, and errors arrive through onError.
 * Most calls are form-encoded POSTs that carry an access_token and a uuid next to their own
 * fields. There are a few exceptions: two GETs (one to a caller-supplied URL), two multipart
 * uploads, and the login, registration and password-reset calls, which carry no access_token.
 */
package com.hr.manniu.net;

import com.hr.manniu.model.AddressEntity;
import com.hr.manniu.model.AddressShengBean;
import com.hr.manniu.model.BannerEntity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.HaXiTXListEntity;
import com.hr.manniu.model.HomeTabEntity;
import com.hr.manniu.model.JingTaiSYListEntity;
import com.hr.manniu.model.KuangChiEntity;
import com.hr.manniu.model.LastVerEntity;
import com.hr.manniu.model.LoginEntity;
import com.hr.manniu.model.MessageEntity;
import com.hr.manniu.model.MessageTypeEntity;
import com.hr.manniu.model.OrderNumberEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.SuLiSYListEntity;
import com.hr.manniu.model.TeamSYListEntity;
import com.hr.manniu.model.TixianOrZhuanRangJiluEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.VersionUpdateEntity;
import com.hr.manniu.model.WebFuEntity;
import com.hr.manniu.model.WeihuEntity;
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.model.XiaoShouSYListEntity;
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.model.ZhiFuEntity;
import com.hr.manniu.model.ZhuceEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiStores {


    /**
     * 登陆(普通)
     */
    @FormUrlEncoded
    @POST("user/user/login")
    Observable<LoginEntity> userLogin(@Field("mobile") String mobile,
                                         @Field("email") String eamil,
                                         @Field("password") String password,
                                         @Field("type") int type,
                                         @Field("id") int id);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/user/register")
    Observable<ZhuceEntity> userZhuce(@Field("mobile") String mobile,
                                      @Field("password") String password,
                                      @Field("code") String code,
                                      @Field("invitation_code") String invitation_code,
                                      @Field("email") String email,
                                      @Field("type") int type,
                                      @Field("nickname") String nickname);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("user/user/forgot_password")
    Observable<BannerEntity> userzhaohuiPass(@Field("mobile") String mobile,
                                           @Field("password") String password,
                                           @Field("code") String code,
                                           @Field("email") String email,
                                           @Field("type") int type,
                                           @Field("id") int id);

    /**
     * 短信登陆
     */
    @FormUrlEncoded
    @POST("user/user/mobile_register")
    Observable<LoginEntity> userLoginByCode(@Field("mobile") String mobile,
                                           @Field("code") String code,
                                           @Field("id") int id);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/user/send_sms")
    Observable<BaseEntity> getInvlitdCode(@Field("mobile") String mobile,
                                          @Field("uuid") String uuid);

    /**
     * 微信登陆
     */
    @FormUrlEncoded
    @POST("user/user/wx_login")
    Observable<WxLoginEntity> userLoginByWx(@Field("openid") String openid,
                                            @Field("avatar") String avatar,
                                            @Field("sex") String sex,
                                            @Field("nickname") String nickname,
                                            @Field("uuid") String uuid);

    /**
     * qq登陆
     */
    @FormUrlEncoded
    @POST("login/qqlogin")
    Observable<WxLoginEntity> userLoginByQQ(@Field("openid") String openid,
                                            @Field("uinfo") String uinfo,
                                            @Field("uuid") String uuid);




    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user/user/binding_mobile")
    Observable<WxLoginEntity> bindPhone(@Field("mobile") String mobile,
                                        @Field("code") String code,
                                        @Field("openid") String openid,
                                        @Field("avatar") String avatar,
                                        @Field("sex") String sex,
                                        @Field("nickname") String nickname,
                                        @Field("uuid") String uuid);

    /**
     * 输入邀请码者获取上级id
     */
    @FormUrlEncoded
    @POST("user/user/get_id")
    Observable<ZhangHaoListEntity> getZhangHaoList(@Field("mobile") String mobile);


    /**
     * 首页banner
     */
    @FormUrlEncoded
    @POST("home/home/banner_lists")
    Observable<BannerEntity> getBannerList(@Field("access_token") String access_token,
                                           @Field("banner_id") int banner_id,
                                           @Field("uuid") String uuid);

    /**
     * 首页主题标签
     */
    @FormUrlEncoded
    @POST("file/banner/theme")
    Observable<HomeTabEntity> getHomeTabList(@Field("access_token") String access_token,
                                             @Field("type") int type,
                                             @Field("uuid") String uuid);

    /**
     * Fetches one page of notices. page and num are primitive ints, so they are always included.
     * For example, page=1 and num=10 produce a body like "access_token=…&page=1&num=10&uuid=…".
     * This method posts to the same notice_lists path as getmessageinfo below and maps to the same
     * MessageEntity type. The only difference is that this call sends no notice_id field, so the
     * server can tell the two requests apart only by that field.
     */
    @FormUrlEncoded
    @POST("home/home/notice_lists")
    Observable<MessageEntity> getmessageList(@Field("access_token") String access_token,
                                             @Field("page") int page,
                                             @Field("num") int num,
                                             @Field("uuid") String uuid);

    /**
     * Requests a paged list from the user/logs/types path. The result is converted into
     * MessageTypeEntity rather than MessageEntity. As with the notice list, page and num are ints
     * and so always appear in the body. Passing a null access_token or uuid drops that field from
     * the form, so the server sees the field as missing rather than empty.
     */
    @FormUrlEncoded
    @POST("user/logs/types")
    Observable<MessageTypeEntity> getmessageTypeList(@Field("access_token") String access_token,
                                                     @Field("page") int page,
                                                     @Field("num") int num,
                                                     @Field("uuid") String uuid);

    /**
     * Posts to the same notice_lists path as getmessageList, but adds notice_id ahead of the
     * paging fields. With notice_id=7, page=1 and num=10, the body holds
     * "access_token=…&notice_id=7&page=1&num=10&uuid=…". Because notice_id is an int, it is always
     * sent, even as 0. It cannot be omitted the way a null String field can.
     */
    @FormUrlEncoded
    @POST("home/home/notice_lists")
    Observable<MessageEntity> getmessageinfo(@Field("access_token") String access_token,
                                             @Field("notice_id") int notice_id,
                                             @Field("page") int page,
                                             @Field("num") int num,
                                             @Field("uuid") String uuid);

    /**
     * 精态算力收益明细-明细
     */
    @FormUrlEncoded
    @POST("order/order/static")
    Observable<JingTaiSYListEntity> getJingTaiList(@Field("access_token") String access_token,
                                                   @Field("product_id") String product_id,
                                                   @Field("page") int page,
                                                   @Field("num") int num,
                                                   @Field("uuid") String uuid);

    /**
     * 云算矿池类型
     */
    @FormUrlEncoded
    @POST("home/home/ore_pool")
    Observable<KuangChiEntity> getKuangChi(@Field("access_token") String access_token,
                                           @Field("product_id") int product_id,
                                           @Field("uuid") String uuid);

    /**
     * 协议页面
     */
    @FormUrlEncoded
    @POST("home/home/agreement")
    Observable<WebFuEntity> showFuWeb(@Field("access_token") String access_token,
                                      @Field("type") int type,
                                      @Field("uuid") String uuid);

    /**
     * 公告维护
     */
    @FormUrlEncoded
    @POST("user/message/info")
    Observable<WeihuEntity> showWeihu(@Field("access_token") String access_token,
                                      @Field("uuid") String uuid);

    /**
     * 获取省份
     */
    @GET
    Observable<AddressShengBean> getAddressSheng(@Url String url);

    /**
     * 收货地址列表
     */
    @FormUrlEncoded
    @POST("user/user/address_lists")
    Observable<AddressEntity> getAddressList(@Field("access_token") String access_token,
                                             @Field("page") int page,
                                             @Field("num") int num,
                                             @Field("uuid") String uuid);

    /**
     * 添加或编辑地址
     */
    @FormUrlEncoded
    @POST("user/user/edit_address")
    Observable<BaseEntity> addAddress(@Field("access_token") String access_token,
                                      @Field("address_id") String address_id,
                                      @Field("address") String address,
                                      @Field("uuid") String uuid);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("user/user/del_address")
    Observable<BaseEntity> deleteAddress(@Field("access_token") String access_token,
                                         @Field("address_id") String address_id,
                                         @Field("uuid") String uuid);

    /**
     * 平台交易信息设置
     */
    @FormUrlEncoded
    @POST("home/home/platform_info")
    Observable<PingTaiSetUpEntity> getPingTaiSetUp(@Field("access_token") String access_token,
                                                   @Field("uuid") String uuid);
    /**
     * 上传文件
     */
    @Multipart
    @POST("file/file/upload")
    Observable<UploadEntity> upload(@Part MultipartBody.Part file);

    /**
     * 上传文件列表
     */
    @Multipart
    @POST("file/file/upload")
    Observable<UploadEntity> uploadList(@PartMap Map<String, RequestBody> params, @Query("access_token") String toeken);


    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/user/user_info")
    Observable<UserEntity> queryUserInfo(@Field("access_token") String access_token);


    /**
     * 修改用户个人信息
     */
    @FormUrlEncoded
    @POST("user/user/save_userinfo")
    Observable<BaseEntity> updateUser(@Field("access_token") String access_token,
                                     @Field("avatar") String avatar,
                                     @Field("sex") String sex,
                                     @Field("nickname") String nickname,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("uuid") String uuid);

    /**
     * 用户登出
     */
    @FormUrlEncoded
    @POST("user/user/do_login")
    Observable<BaseEntity> loginOut(@Field("access_token") String access_token,
                                    @Field("uuid") String uuid);


    /**
     * 修改实名认证信息
     */
    @FormUrlEncoded
    @POST("user/user/sub_user_auth")
    Observable<BaseEntity> renzhengTrue(@Field("access_token") String access_token,
                                        @Field("biz_id") String biz_id,
                                        @Field("verify_status") int verify_status,
                                        @Field("timestamp") String timestamp,
                                        @Field("c") String c,
                                        @Field("uuid") String uuid);


    /**
     * 地区选择确定之后提交城市
     */
    @FormUrlEncoded
    @POST("user/user/update_city_id")
    Observable<BaseEntity> setCityCode(@Field("access_token") String access_token,
                                       @Field("city_id") String city_id,
                                       @Field("uuid") String uuid);


    /**
     *  看版本更新
     */
    @GET("application/getlastver")
    Observable<LastVerEntity> getLastVer(@Query("appid") String appid,
                                         @Query("plt") String plt,
                                         @Query("uuid") String uuid);

    /**
     * 版本发布查询
     */
    @FormUrlEncoded
    @POST("user/user/edition")
    Observable<VersionUpdateEntity> versionUpdate(@Field("access_token") String access_token,
                                                      @Field("uuid") String uuid);


    /**
     * 获取产品列表
     */
    @FormUrlEncoded
    @POST("home/home/product_lists")
    Observable<BiZhongEntity> getShangPinList(@Field("access_token") String access_token,
                                              @Field("product_id") String product_id,
                                              @Field("is_show") String is_show,
                                              @Field("page") int page,
                                              @Field("num") int num,
                                              @Field("uuid") String uuid);


    /**
     * 生成订单号
     */
    @FormUrlEncoded
    @POST("order/order/create")
    Observable<OrderNumberEntity> getOrderNumber(@Field("access_token") String access_token,
                                         @Field("product_id") String product_id,
                                         @Field("num") String num,
                                         @Field("username") String username,
                                         @Field("mobile") String mobile,
                                         @Field("uuid") String uuid);


    /**
     * 根据订单号和支付类型调用支付
     */
    @FormUrlEncoded
    @POST("order/trade/product_pay")
    Observable<ZhiFuEntity> toZhiFu(@Field("access_token") String access_token,
                                            @Field("order_number") String order_number,
                                            @Field("pay_type") int pay_type,
                                            @Field("uuid") String uuid);


    /**
     *      修改绑定手机号
     */
    @FormUrlEncoded
    @POST("user/user/update_mobile")
    Observable<BaseEntity> updatePhone(@Field("access_token") String access_token,
                                       @Field("ori_mobile") String ori_mobile,
                                       @Field("password") String password,
                                       @Field("mobile") String mobile,
                                       @Field("code") String code,
                                       @Field("timestamp") String timestamp,
                                       @Field("c") String c,
                                       @Field("uuid") String uuid);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/user/forget_password")
    Observable<BaseEntity> wangjipass(@Field("mobile") String mobile,
                                      @Field("code") String code,
                                      @Field("password") String password,
                                      @Field("timestamp") String timestamp,
                                      @Field("c") String c,
                                      @Field("uuid") String uuid);

    /**
     * 修改密码
     */

    @FormUrlEncoded
    @POST("user/user/edit_password")
    Observable<BaseEntity> updatepass(@Field("access_token") String access_token,
                                      @Field("password") String password,
                                      @Field("uuid") String uuid);


    /**
     * 直推算力收益明细
     */
    @FormUrlEncoded
    @POST("order/order/power")
    Observable<SuLiSYListEntity> getSuanLiList(@Field("access_token") String access_token,
                                               @Field("product_id") String product_id,
                                               @Field("page") int page,
                                               @Field("num") int num,
                                               @Field("start_day") String start_day,
                                               @Field("end_day") String end_day,
                                                @Field("uuid") String uuid);


    /**
     * 团队算力收益明细
     */
    @FormUrlEncoded
    @POST("order/order/team")
    Observable<TeamSYListEntity> getTeamList(@Field("access_token") String access_token,
                                             @Field("page") int page,
                                             @Field("num") int num,
                                             @Field("start_day") String start_day,
                                             @Field("end_day") String end_day,
                                             @Field("uuid") String uuid);


    /**
     * 销售算力收益明细
     */
    @FormUrlEncoded
    @POST("order/order/sale")
    Observable<XiaoShouSYListEntity> getXiaoShouList(@Field("access_token") String access_token,
                                                     @Field("page") int page,
                                                     @Field("num") int num,
                                                     @Field("start_day") String start_day,
                                                     @Field("end_day") String end_day,
                                                     @Field("uuid") String uuid);

    /**
     * 转让，智能合约提现记录
     */
    @FormUrlEncoded
    @POST("user/user/t_withdrawal_lists")
    Observable<TixianOrZhuanRangJiluEntity> getTixianOrZRJL(@Field("access_token") String access_token,
                                                            @Field("type") int type,
                                                            @Field("page") int page,
                                                            @Field("num") int num,
                                                            @Field("uuid") String uuid);

    /**
     * 申请转让，智能合约提现
     */

    @FormUrlEncoded
    @POST("user/user/apply_t_withdrawal")
    Observable<BaseEntity> toTixianOrZhuanRang(@Field("access_token") String access_token,
                                       @Field("type") int type,
                                       @Field("product_id") String product_id,
                                       @Field("money") String money,
                                       @Field("address") String address,
                                       @Field("address_id") String address_id,
                                       @Field("t_withdrawal_rate") String t_withdrawal_rate,
                                       @Field("actual_money") String actual_money,
                                       @Field("receiver_id") String receiver_id,
                                       @Field("uuid") String uuid);

    /**
     * 哈希币提现明细
     */
    @FormUrlEncoded
    @POST("user/user/wallet_withdrawal_lists")
    Observable<HaXiTXListEntity> getHaXiTixianList(@Field("access_token") String access_token,
                                                   @Field("page") int page,
                                                   @Field("num") int num,
                                              @Field("uuid") String uuid);

    /**
     * 哈希币提现
     */

    @FormUrlEncoded
    @POST("user/user/apply_wallet_withdrawal")
    Observable<BaseEntity> toHaXiTiXian(@Field("access_token") String access_token,
                                             @Field("type") int type,
                                             @Field("money") String money,
                                             @Field("wallet_address") String wallet_address,
                                             @Field("wallet_image") String wallet_image,
                                             @Field("bank_username") String bank_username,
                                              @Field("bank_name") String bank_name,
                                               @Field("bank_code") String bank_code,
                                                @Field("uuid") String uuid);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("user/user/apply_auth")
    Observable<BaseEntity> toRenZheng(@Field("access_token") String access_token,
                                      @Field("type") int type,
                                      @Field("name") String name,
                                      @Field("card") String card,
                                      @Field("card_front") String card_front,
                                      @Field("card_back") String card_back);

    /**
     * 领取
     */
    @FormUrlEncoded
    @POST("user/bag/receive")
    Observable<BaseEntity> toLingFu(@Field("access_token") String access_token,
                                    @Field("timestamp") String timestamp,
                                    @Field("c") String c,
                                    @Field("uuid") String uuid);


    /**
     * 补签到
     */
    @FormUrlEncoded
    @POST("user/fortune/sign_transfer")
    Observable<BaseEntity> toBuqian(@Field("access_token") String access_token,
                                    @Field("timestamp") String timestamp,
                                    @Field("c") String c,
                                    @Field("uuid") String uuid);

}
