package org.ixvimex.mac.shop.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.ixvimex.mac.shop.bean.BillBean;
import org.ixvimex.mac.shop.bean.CateGoodsListBean;
import org.ixvimex.mac.shop.bean.CategoryBean;
import org.ixvimex.mac.shop.bean.CommonResonseBean;
import org.ixvimex.mac.shop.bean.CompanyListBean;
import org.ixvimex.mac.shop.bean.FactoryListBean;
import org.ixvimex.mac.shop.bean.FenqiBean2;
import org.ixvimex.mac.shop.bean.GetPartMoneyBean;
import org.ixvimex.mac.shop.bean.GoodsDetailBean;
import org.ixvimex.mac.shop.bean.HelpBean;
import org.ixvimex.mac.shop.bean.HomeDataBean;
import org.ixvimex.mac.shop.bean.HomeMainDataBean;
import org.ixvimex.mac.shop.bean.MyInviteBean;
import org.ixvimex.mac.shop.bean.NavCategoryBean;
import org.ixvimex.mac.shop.bean.OrderDetailBean;
import org.ixvimex.mac.shop.bean.PullAuthoBean;
import org.ixvimex.mac.shop.bean.QuotaBean;
import org.ixvimex.mac.shop.bean.ReBean;
import org.ixvimex.mac.shop.bean.ReSaleBean;
import org.ixvimex.mac.shop.bean.SectionMessageListBean;
import org.ixvimex.mac.shop.bean.SlideBean;
import org.ixvimex.mac.shop.bean.UserDataBean;
import org.ixvimex.mac.shop.bean.UserInfoBean;
import org.ixvimex.mac.shop.bean.UserMessageBean;
import org.ixvimex.mac.shop.bean.UserRoleBean;
import org.ixvimex.mac.shop.bean.WithDrawBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The app's backend calls, relative to RetrofitManager.server_address. Every answer is a JSON
 * CommonResonseBean: code 101 (Constant.CODE_SUCC) is success; a failure has another code and the
 * server's message in msg (and also in info where the bean's info is a string: UserDataBean).
 * group, module and action are the portal route of the list calls (ThinkCMF's g, m, a); the
 * server may ignore them. uid is the logged-in user's id.
 */
public interface AppAPI {
    @FormUrlEncoded
    @POST("LoginData")
    Observable<UserDataBean> LoginData(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * code: the code SendCode sent to this mobile.
     */
    @FormUrlEncoded
    @POST("RegisterData")
    Observable<UserDataBean> RegisterData(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * "SendCode" and "sendCode" are two different paths that differ only in case. This one sends
     * the code that RegisterData and FindPasswordData check.
     */
    @FormUrlEncoded
    @POST("SendCode")
    Observable<UserMessageBean> SendCode(@Field("mobile") String mobile);

    /**
     * Sends a code for another purpose; type 4: goods resale.
     */
    @FormUrlEncoded
    @POST("sendCode")
    Observable<CommonResonseBean> sendCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Sets a new password; code: the code SendCode sent to this mobile.
     */
    @FormUrlEncoded
    @POST("FindPasswordData")
    Observable<UserDataBean> FindPasswordData(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * avatar: URL of the uploaded picture.
     */
    @FormUrlEncoded
    @POST("UpdaateNickName")
    Observable<CommonResonseBean> UpdaateNickName(@Field("uid") String uid, @Field("user_nicename") String user_nicename, @Field("avatar") String avatar);

    /**
     * Posts of category cat_id.
     */
    @GET("HomeData")
    Observable<HomeDataBean> HomeData(@Query("group") String group, @Query("module") String module, @Query("action") String action, @Query("cat_id") String cat_id);

    /**
     * Quote posts of category cat_id, each with its query_date.
     */
    @GET("HomeDataReport")
    Observable<HomeDataBean> HomeDataReport(@Query("group") String group, @Query("module") String module, @Query("action") String action, @Query("cat_id") String cat_id);

    /**
     * All home sections at once: referer.listsN holds the posts of category N (1, 2, 3, 5, 16, 17).
     */
    @GET("HomeMainData")
    Observable<HomeMainDataBean> HomeMainData(@Query("group") String group, @Query("module") String module, @Query("action") String action);

    /**
     * Slides of banner cid.
     */
    @GET("Slide")
    Observable<SlideBean> Slide(@Query("group") String group, @Query("module") String module, @Query("action") String action, @Query("cid") String cid);

    /**
     * Latest price-change posts of all categories.
     */
    @GET("ReplayData")
    Observable<HomeDataBean> ReplayData(@Query("group") String group, @Query("module") String module, @Query("action") String action);

    /**
     * Second-level menus (with their children) of category cat_id.
     */
    @GET("RequestMenuDate")
    Observable<NavCategoryBean> RequestMenuDate(@Query("group") String group, @Query("module") String module, @Query("action") String action, @Query("cat_id") String cat_id);

    /**
     * Factories of region_code ("0": all regions).
     */
    @GET("FactoryDataQuery")
    Observable<FactoryListBean> FactoryDataQuery(@Query("region_code") String region_code);

    /**
     * Factories of region_code ("0": all), isFlag set on those uid follows.
     */
    @GET("FactoryUserQuery")
    Observable<FactoryListBean> FactoryUserQuery(@Query("uid") String uid, @Query("region_code") String region_code);

    /**
     * Follows category follow_id.
     */
    @FormUrlEncoded
    @POST("FollowActionData")
    Observable<CommonResonseBean> FollowActionData(@Field("uid") String uid, @Field("follow_id") String follow_id);

    /**
     * Undoes FollowActionData for the same uid and follow_id.
     */
    @FormUrlEncoded
    @POST("NOFollowActionData")
    Observable<CommonResonseBean> NOFollowActionData(@Field("uid") String uid, @Field("follow_id") String follow_id);

    /**
     * Follows factory follow_uid.
     */
    @FormUrlEncoded
    @POST("FollowFactionData")
    Observable<CommonResonseBean> FollowFactionData(@Field("uid") String uid, @Field("follow_uid") String follow_uid);

    /**
     * Undoes FollowFactionData for the same uid and follow_uid.
     */
    @FormUrlEncoded
    @POST("NOFollowFactionData")
    Observable<CommonResonseBean> NOFollowFactionData(@Field("uid") String uid, @Field("follow_uid") String follow_uid);

    /**
     * Logs a phone call: uid calls mobile of object_id (of kind type, e.g. "factory") named name.
     */
    @FormUrlEncoded
    @POST("DoFavoriteMobile")
    Observable<CommonResonseBean> DoFavoriteMobile(@Field("uid") String uid, @Field("name") String name, @Field("type") String type, @Field("object_id") String object_id, @Field("mobile") String mobile);

    /**
     * The member review images uid submitted last (referer; null when none).
     */
    @GET("GetReviewJson")
    Observable<UserRoleBean> GetReviewJson(@Query("uid") String uid);

    /**
     * Submits member review images (URLs) for role_id: 3 retail buyer (散户),
     * 4 base (基地), 5 steel mill (钢厂).
     */
    @FormUrlEncoded
    @POST("AddReviewJson")
    Observable<CommonResonseBean> AddReviewJson(@Field("role_id") String role_id, @Field("uid") String uid, @Field("user_check_image01") String user_check_image01, @Field("user_check_image02") String user_check_image02, @Field("user_check_image03") String user_check_image03);

    /**
     * Goods categories with their children; type is "category".
     */
    @GET("category")
    Observable<CategoryBean> category(@Query("type") String type);

    /**
     * Bills of uid. Their stages are paid through get_part_money and alipay_repayment.
     */
    @GET("my_bill")
    Observable<BillBean> my_bill(@Query("uid") String uid);

    /**
     * order_id is such as goods_fenqi returns. It is sent together with the uid it belongs to.
     */
    @GET("order_info")
    Observable<OrderDetailBean> order_info(@Query("uid") String uid, @Query("order_id") String order_id);

    /**
     * Amount due for stage stage_id: type 1 that stage, type 2 all unpaid stages of its order.
     */
    @GET("get_part_money")
    Observable<GetPartMoneyBean> get_part_money(@Query("stage_id") String stage_id, @Query("type") String type);

    /**
     * Signed Alipay order text (info.str) for paying should_money on stage_id; type as get_part_money.
     */
    @FormUrlEncoded
    @POST("alipay_repayment")
    Observable<ReBean> alipay_repayment(@Field("stage_id") String stage_id, @Field("type") String type, @Field("should_money") String should_money);

    /**
     * Takes no user, so every caller gets the same list.
     */
    @GET("helpcenter_list")
    Observable<HelpBean> helpcenter_list();

    /**
     * Application to become an agent; message may be empty.
     */
    @FormUrlEncoded
    @POST("apply_intermediary")
    Observable<CommonResonseBean> apply_intermediary(@Field("uid") String uid, @Field("name") String name, @Field("mobile") String mobile, @Field("qq") String qq, @Field("weixin") String weixin, @Field("message") String message);

    /**
     * Lists the cards of uid that add_bankcard added. cash takes one of them by its name, bank and
     * number.
     */
    @GET("bankcard_list")
    Observable<WithDrawBean> bankcard_list(@Query("uid") String uid);

    /**
     * Withdraws money (text, yuan) to the given bank card; refused above the balance.
     */
    @FormUrlEncoded
    @POST("cash")
    Observable<CommonResonseBean> cash(@Field("uid") String uid, @Field("money") String money, @Field("user_name") String user_name, @Field("bank_name") String bank_name, @Field("bankcard_number") String bankcard_number);

    /**
     * Resells goods gid of order order_id for money; code: the code sendCode sent to the user's mobile.
     */
    @FormUrlEncoded
    @POST("goods_resell")
    Observable<CommonResonseBean> goods_resell(@Field("uid") String uid, @Field("gid") String gid, @Field("order_id") String order_id, @Field("money") String money, @Field("code") String code);

    /**
     * The resale record id.
     */
    @GET("goods_resell_info")
    Observable<ReSaleBean> goods_resell_info(@Query("id") String id);

    /**
     * Verification data uid submitted for action: getbank_ident, getoperator or gettaobao.
     */
    @GET("autho_data")
    Observable<PullAuthoBean> GetAuthoData(@Query("uid") String uid, @Query("action") String action);

    /**
     * Submits verification data for action (bankcard_ident, operator_ident, taobao_ident): text
     * fields, and one file part per picture named by its field (may be empty).
     */
    @Multipart
    @POST("autho_submit")
    Observable<CommonResonseBean> SubmitAuthoData(@Query("uid") String uid, @Query("action") String action, @PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

    /**
     * Qiniu upload token, in msg.
     */
    @GET("qiniu_token")
    Observable<CommonResonseBean> QiniuToken();

    /**
     * Posts of category cat_id grouped by query_date: one section per date, its posts in post_array.
     */
    @GET("HomeDataExpand")
    Observable<SectionMessageListBean> HomeDataExpand(@Query("cat_id") String cat_id);

    /**
     * Quote posts of category cat_id whose query_date is query_date.
     */
    @GET("HomeDataQuery")
    Observable<HomeDataBean> HomeDataQuery(@Query("cat_id") String cat_id, @Query("query_date") String query_date);

    /**
     * The companies of the yellow pages.
     */
    @GET("CompanyDataQuery")
    Observable<CompanyListBean> CompanyDataQuery();

    /**
     * The posts user uid published.
     */
    @GET("UserPostsData")
    Observable<HomeDataBean> UserPostsData(@Query("uid") String uid);

    /**
     * Goods of category cat_id (info).
     */
    @GET("category_goods")
    Observable<CateGoodsListBean> category_goods(@Query("cat_id") String cat_id);

    /**
     * Goods id: pictures, name, price, buy-back price and HTML description (info).
     */
    @GET("goods_info")
    Observable<GoodsDetailBean> goods_info(@Query("id") String id);

    /**
     * uid buys goods gid by instalments; the new order's id in order_id.
     */
    @FormUrlEncoded
    @POST("goods_fenqi")
    Observable<FenqiBean2> goods_fenqi(@Field("uid") String uid, @Field("gid") String gid);

    /**
     * Adds a bank card of uid (then listed by bankcard_list).
     */
    @FormUrlEncoded
    @POST("add_bankcard")
    Observable<CommonResonseBean> add_bankcard(@Field("uid") String uid, @Field("user_name") String user_name, @Field("bank_name") String bank_name, @Field("bankcard_number") String bankcard_number);

    /**
     * The "me" tab's figures of uid: balance, deposit, withdrawal fee, comment line, tips.
     */
    @GET("user_info")
    Observable<UserInfoBean> user_info(@Query("uid") String uid);

    /**
     * The credit quota of uid and the state of each verification (1 verified, 2 failed, 3 filled in).
     */
    @GET("quota")
    Observable<QuotaBean> quota(@Query("uid") String uid);

    /**
     * The invitation code of uid, how many it invited, the reward rate and money.
     */
    @GET("my_invite")
    Observable<MyInviteBean> my_invite(@Query("uid") String uid);
}
