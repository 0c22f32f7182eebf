/*
 * Declares the Retrofit 2 endpoint contract the app uses to talk to its backend. Each method maps
 * one HTTP verb and relative path to a typed Call: @Path arguments are substituted into the URL,
 * @Query arguments are appended, and @Body objects are serialized by the converter the Retrofit
 * instance is built with. Retrofit generates the implementation at runtime. A returned Call sends
 * nothing until execute or enqueue is invoked, and it can run only once, so a retry needs clone.
 * Several URLs are declared more than once with different body or result types, and callers pass
 * paging cursors on each request, since nothing is stored here.
 */
package com.almevo.controller.api;

import com.almevo.chat_module_revamped.database.Modal.RequestGetChatUserList;
import com.almevo.chat_module_revamped.database.Modal.ResponseGetChatUserList;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.FCSeller;
import com.almevo.datamodals.ModalAppReferalDetail;
import com.almevo.datamodals.ModalCityList;
import com.almevo.datamodals.ModalCloudinaryKey;
import com.almevo.datamodals.ModalFeed;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.ModalProduct;
import com.almevo.datamodals.ModalResponseRegisterOrUpdateDevice;
import com.almevo.datamodals.ModalResponseSendOtp;
import com.almevo.datamodals.ModalShopAnalytics;
import com.almevo.datamodals.ModalUserAppToken;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.ModelFollower;
import com.almevo.datamodals.ModelGetStory;
import com.almevo.datamodals.PDPPreferances;
import com.almevo.datamodals.Recommendation;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.notificationSetting.NotificationSetting;
import com.almevo.datamodals.ourpicks.HomeResponse;
import com.almevo.datamodals.requestmodals.ModalRequestAddProduct;
import com.almevo.datamodals.requestmodals.ModalRequestApplyCoupon;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.requestmodals.ModalRequestCreateCoupon;
import com.almevo.datamodals.requestmodals.ModalRequestRegisterDevice;
import com.almevo.datamodals.requestmodals.ModalRequestSaveBankDetail;
import com.almevo.datamodals.requestmodals.ModalRequestSearch;
import com.almevo.datamodals.requestmodals.ModalRequestSendOtp;
import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;
import com.almevo.datamodals.responsemodal.ApplyCouponResponse;
import com.almevo.datamodals.responsemodal.BankListFc;
import com.almevo.datamodals.responsemodal.CheckVersion;
import com.almevo.datamodals.responsemodal.DeliveryHelpModal;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.datamodals.responsemodal.FcGenerateOtp;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.GetBalanceModal;
import com.almevo.datamodals.responsemodal.GetBusinessCategory;
import com.almevo.datamodals.responsemodal.GetCheckoutAddress;
import com.almevo.datamodals.responsemodal.GetCheckoutPayment;
import com.almevo.datamodals.responsemodal.GetCommentsModal;
import com.almevo.datamodals.responsemodal.GetConfig;
import com.almevo.datamodals.responsemodal.GetCourierVendors;
import com.almevo.datamodals.responsemodal.GetFavProducts;
import com.almevo.datamodals.responsemodal.GetFavResponse;
import com.almevo.datamodals.responsemodal.GetKYCDetails;
import com.almevo.datamodals.responsemodal.GetMoneyModal;
import com.almevo.datamodals.responsemodal.GetProfileModeration;
import com.almevo.datamodals.responsemodal.GetReviewsResponse;
import com.almevo.datamodals.responsemodal.GetSimilarShops;
import com.almevo.datamodals.responsemodal.GetStoriesResponse;
import com.almevo.datamodals.responsemodal.GetVendorsList;
import com.almevo.datamodals.responsemodal.GetWhatsLeft;
import com.almevo.datamodals.responsemodal.ModalAddressList;
import com.almevo.datamodals.responsemodal.ModalCityState;
import com.almevo.datamodals.responsemodal.ModalDeliveryPreference;
import com.almevo.datamodals.responsemodal.ModalGetInterest;
import com.almevo.datamodals.responsemodal.ModalGetOrder;
import com.almevo.datamodals.responsemodal.ModalGetOrderDetails;
import com.almevo.datamodals.responsemodal.ModalGetPolicies;
import com.almevo.datamodals.responsemodal.ModalInstaImageList;
import com.almevo.datamodals.responsemodal.ModalParcelledRegistration;
import com.almevo.datamodals.responsemodal.ModalPostFiltterCatageories;
import com.almevo.datamodals.responsemodal.ModalProductAttr;
import com.almevo.datamodals.responsemodal.ModalProfileDetails;
import com.almevo.datamodals.responsemodal.ModalSingleProductDetail;
import com.almevo.datamodals.responsemodal.ModalTrendsResponse;
import com.almevo.datamodals.responsemodal.PaymentPreferancesModal;
import com.almevo.datamodals.responsemodal.ResponseCouponCreated;
import com.almevo.datamodals.responsemodal.ResponseCouponDetails;
import com.almevo.datamodals.responsemodal.ResponseDynamicTiles;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.datamodals.responsemodal.ResponseKYCProofOptions;
import com.almevo.datamodals.responsemodal.SearchProductsModal;
import com.almevo.datamodals.responsemodal.SuggestionResponse;
import com.almevo.datamodals.responsemodal.UpdateInterestResponse;
import com.almevo.datamodals.responsemodal.ValidityResponse;
import com.almevo.datamodals.searchmodals.Search;
import com.almevo.datamodals.topics.ModalTopicSuggestionsList;

import java.util.HashMap;
import java.util.List;

import retrofit.client.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths resolve against the base URL given when the Retrofit instance is built. None of them
 * begins with a slash, because a leading slash would replace any path carried by the base URL
 * instead of appending to it.
 */
public interface ApiService {
    /**
     * The trailing "?" adds no parameters, so this request carries only the user id.
     * getUserProfileWithSource below targets the same URL and appends src, src_resource_type,
     * src_resource_id and ad_id. Retrofit leaves out any of those passed as null, so a caller
     * without attribution data can still use it.
     */
    @GET("users/{uid}?")
    Call<ModalUserProfile> getUserProfile(@Path("uid") String uid);
    @GET("users/{uid}?")
    Call<ModalUserProfile> getUserProfileWithSource(@Path("uid") String uid, @Query("src") String src, @Query("src_resource_type") String src_resource_type, @Query("src_resource_id") String src_resource_id, @Query("ad_id") String ad_id);
    /**
     * Looks the profile up by user name instead of id. The name is percent-encoded into its path
     * segment, so "a b" is sent as "a%20b".
     */
    @GET("users/user-name/{userName}/detailed-profile")
    Call<ModalProfileDetails> getDetailedProfileByName(@Path("userName") String uid);
    @GET("users/{uid}/detailed-profile")
    Call<ModalProfileDetails> getDetailedProfile(@Path("uid") String uid);
    /**
     * Three methods POST to users/{userId}. This one sends a full User and parses a User back, the
     * next one sends a free-form map and parses a ModalOtpVerification, and updateUserFields sends
     * a map but parses a User. Callers pick one by the body shape and result model they need.
     */
    @POST("users/{userId}")
    Call<User> updateUser(@Path("userId") String uid, @Body User user);
    @POST("users/{userId}")
    Call<ModalOtpVerification> submitUserVerification(@Path("userId") String userId, @Body HashMap<String, Object> requestVerification);

    /**
     * Parses the reply into the same ModalOtpVerification model used by the OTP and user
     * verification calls, so those flows read one result shape.
     */
    @GET("users/verify/user-name/{userName}")
    Call<ModalOtpVerification> verifyUserName(@Path("userName") String userName);

    /**
     * Adding a favorite sends its details as a map body. removeFavorite below instead puts the
     * product id in the path, so a removal needs no body.
     */
    @POST("users/{userId}/favorites")
    Call<GeneralResponse> addFavorite(@Path("userId") String userId, @Body HashMap<String, Object> addFavRequest);

    @DELETE("users/{userId}/favorites/{productId}")
    Call<GeneralResponse> removeFavorite(@Path("userId") String userId, @Path("productId") String productId);

    /**
     * The pageNum and size parameters are primitive ints and are always sent, so a first page of 0
     * goes out as pageNum=0 rather than being dropped.
     */
    @GET("users/{userId}/favorites?")
    Call<GetFavProducts> getFavorites(@Path("userId") String userId, @Query("pageNum") int pageNo, @Query("size") int size);

    @GET("users/{userId}/recent-view-products")
    Call<GetFavProducts> getRecentlyViewedProducts(@Path("userId") String userId);

    /**
     * The four device OTP calls (sign-in, sign-up, resend, create) share the ModalRequestSendOtp
     * body and the ModalResponseSendOtp result, and differ only in the last path segment.
     * verifyDeviceOtp takes a map instead and returns ModalOtpVerification.
     */
    @POST("devices/{deviceId}/sign-in")
    Call<ModalResponseSendOtp> signInDeviceOtp(@Path("deviceId") String did, @Body ModalRequestSendOtp body);

    @POST("devices/{deviceId}/sign-up")
    Call<ModalResponseSendOtp> signUpDeviceOtp(@Path("deviceId") String did, @Body ModalRequestSendOtp body);

    @POST("devices/{deviceId}/resend-otp")
    Call<ModalResponseSendOtp> resendDeviceOtp(@Path("deviceId") String did, @Body ModalRequestSendOtp body);

    @POST("devices/{deviceId}/create-otp")
    Call<ModalResponseSendOtp> createDeviceOtp(@Path("deviceId") String did, @Body ModalRequestSendOtp body);

    @POST("devices/{deviceId}/verify-otp")
    Call<ModalOtpVerification> verifyDeviceOtp(@Path("deviceId") String did, @Body HashMap<String, Object> request);

    /**
     * Both values travel as query strings on a GET, so they appear in the request URL rather than
     * in a body.
     */
    @GET("app/cloudinary-signature?")
    Call<ModalCloudinaryKey> getCloudinarySignature(@Query("public_id") String public_id,@Query("timestamp") String timestamp);

    @GET("cities")
    Call<ModalCityList> getCities();

    /**
     * The pincode is passed as a String, so a code with leading zeros keeps them in the path.
     */
    @GET("cities/pincode/{pincode}")
    Call<ModalCityState> getCityByPincode(@Path("pincode") String pincode);

    @GET("users/{userId}/addresses")
    Call<ModalAddressList> getAddresses(@Path("userId") String uid);

    @GET("users/{uid}//profile-breakup")
    Call<GetWhatsLeft> getProfileBreakup(@Path("uid") String uid);

    @GET("app/config")
    Call<GetConfig> getAppConfig();

    /**
     * The platform segment is fixed as android in the path, which is why the method takes no
     * argument.
     */
    @GET("app/check-version/android")
    Call<CheckVersion> checkAppVersion();

    /**
     * Creating an address POSTs to the collection, while updateAddress PUTs to a single address
     * id. Both parse the reply as an Address, and deleteAddress returns only a GeneralResponse.
     */
    @POST("users/{userId}/addresses")
    Call<Address> addAddress(@Path("userId") String uid, @Body HashMap<String,Object> requestData);

    @PUT("users/{userId}/addresses/{addressID}")
    Call<Address> updateAddress(@Path("userId") String uid,@Path("addressID") String addressId,  @Body HashMap<String,Object> requestData);

    @DELETE("users/{userId}/addresses/{addressId}")
    Call<GeneralResponse> deleteAddress(@Path("userId") String uid, @Path("addressId") String addressId);
    
    @GET("users/{userId}/delivery-preferences")
    Call<ModalDeliveryPreference> getDeliveryPreferences(@Path("userId") String uid);

    /**
     * The GET and PUT share one path. The PUT takes a map and answers with a GeneralResponse, not
     * the stored preferences, so the typed model comes only from getDeliveryPreferences.
     */
    @PUT("users/{userId}/delivery-preferences")
    Call<GeneralResponse> updateDeliveryPreferences(@Path("userId") String uid, @Body HashMap<String,Object> requestdata);


    @GET("users/{uid}/payment-preferences")
    Call<PaymentPreferancesModal> getPaymentPreferences(@Path("uid") String uid);

    /**
     * Mirrors the delivery preference pair: the typed model is read through the GET, and the
     * update reply is a GeneralResponse.
     */
    @PUT("users/{userId}/payment-preferences")
    Call<GeneralResponse> updatePaymentPreferences(@Path("userId") String uid, @Body HashMap<String,Object> requestdata);

    @GET("users/{userId}/shop-policies")
    Call<ModalGetPolicies> getShopPolicies(@Path("userId") String userId);

    /**
     * Saving policies parses its reply into ModalOtpVerification, the model several other write
     * calls here also reuse.
     */
    @POST("users/{userId}/shop-policies")
    Call<ModalOtpVerification> saveShopPolicies(@Path("userId") String userId, @Body HashMap<String, Object> body);

    @GET("users/{userId}/recent-products")
    Call<ModalUserProducts> getRecentProducts(@Path("userId") String uid);

    /**
     * This endpoint pages with pageNumber, whereas favorites use pageNum and comments use page. A
     * shared pager must therefore send the query name each method declares.
     */
    @GET("users/{userId}/products/active?")
    Call<ModalUserProducts> getActiveProducts(@Path("userId") String userId, @Query("pageNumber") int pageNumber, @Query("size") int size);

    /**
     * The search text is a path segment rather than a query parameter, so it is percent-encoded
     * into the URL between products/suggest/ and the paging query.
     */
    @GET("users/{userId}/products/suggest/{query}?")
    Call<ModalUserProducts> suggestUserProducts(@Path("userId") String userId, @Path("query") String query, @Query("pageNumber") int pageNumber, @Query("size") int size);

    /**
     * searchUserProducts below POSTs to the same URL with a ModalRequestSearch and parses a
     * Search. This map-bodied form parses ModalUserProducts instead.
     */
    @POST("users/{userId}/all-products?")
    Call<ModalUserProducts> getUserAllProducts(@Path("userId") String userId, @Body HashMap<String, Object> body);

    @GET("users/{userId}/pending-products?")
    Call<GetProfileModeration> getPendingProducts(@Path("userId") String userId, @Query("pageNum") int pageNum, @Query("size") int size);

    /**
     * The reply is a bare JSON array, parsed straight into a List of Category with no wrapper
     * model.
     */
    @GET("categories?")
    Call<List<Category>> getCategories();


    @GET("analytics/posts/{postsId}")
    Call<ModalShopAnalytics> getPostAnalytics(@Path("postsId") String posts);

    /**
     * searchProductsPaged below is declared identically. Both post to "search/?" with a pageNum
     * query, which is a different relative URL from the unpaged "search" used by searchWithFilters
     * and searchProductsFiltered.
     */
    @POST("search/?")
    Call<Search> searchProducts(@Query("pageNum") int page, @Body ModalRequestSearch modalRequestSearch);

    @POST("search/?")
    Call<Search> searchProductsPaged(@Query("pageNum") int page, @Body ModalRequestSearch modalRequestSearch);

    @POST("users/{userId}/all-products?")
    Call<Search> searchUserProducts(@Path("userId") String userid, @Body ModalRequestSearch modalRequestSearch);


    /**
     * Shop search uses the same ModalRequestSearch body and pageNum query as product search, but
     * parses a Recommendation.
     */
    @POST("shops/search/?")
    Call<Recommendation> searchShops(@Query("pageNum") int page, @Body ModalRequestSearch modalRequestSearch);


    /**
     * The shop id goes in the path and the viewing user id in a userId query. Passing a null user
     * id leaves that query out.
     */
    @GET("shops/{shopID}/similar-shops?")
    Call<GetSimilarShops> getSimilarShops(@Path("shopID") String shopid, @Query("userId") String userid);

    /**
     * getRecommendedShopList below targets the same URL with the same queries. Here the page size
     * is named pageSize, not size.
     */
    @GET("shops/users/{uid}/recommended-shops")
    Call<Recommendation> getRecommendedShops(@Path("uid") String uid, @Query("pageNum") int pageNo, @Query("pageSize") int pageSize);

    @GET("shops/users/{uid}/recommended-shops?")
    Call<Recommendation> getRecommendedShopList(@Path("uid") String uid, @Query("pageNum") int pageNo, @Query("pageSize") int pageSize);

    @POST("shops/users/{userId}/discard-shops?")
    Call<GeneralResponse> discardShop(@Path("userId") String uid, @Query("discardedId") String shopId);

    @GET("search/autosuggest/{query}")
    Call<SuggestionResponse> getSearchSuggestions(@Path("query") String query);

    @GET("search/trends")
    Call<ModalTrendsResponse> getSearchTrends();

    @GET("home")
    Call<HomeResponse> getHome();

    /**
     * A product is created from a ModalRequestAddProduct, and the server reply is parsed into
     * ModalSingleProductDetail.
     */
    @POST("products")
    Call<ModalSingleProductDetail> addProduct(@Body ModalRequestAddProduct modalRequestAddProduct);


    /**
     * PUT products/{productId} is declared three times. This method and updateProductInfo are
     * identical map forms returning GeneralResponse, while updateProduct sends a full
     * ModalRequestAddProduct and parses ModalSingleProductDetail.
     */
    @PUT("products/{productId}")
    Call<GeneralResponse> patchProduct(@Path("productId") String productId, @Body HashMap<String,Object> body);

    @PUT("products/{productId}")
    Call<GeneralResponse> updateProductInfo(@Path("productId") String productId, @Body HashMap<String,Object> body);

    @PUT("products/{productId}")
    Call<ModalSingleProductDetail> updateProduct(@Path("productId") String productId, @Body ModalRequestAddProduct modalRequestAddProduct);

    @DELETE("products/{productId}/images/{imageId}")
    Call<Response> deleteProductImage(@Path("productId") String productId, @Path("imageId") String imageId);

    /**
     * The argument named productId fills the userId path segment.
     */
    @POST("users/{userId}/preferences/bank-details")
    Call<ModalParcelledRegistration> saveBankDetails(@Path("userId") String productId, @Body HashMap<String, Object> requestSaveBankDetail);

    /**
     * Token generation, device registration and device update all take the same
     * ModalRequestRegisterDevice body. Registration POSTs and update PUTs to the same devices
     * path.
     */
    @POST("auth/generate-token/")
    Call<ModalUserAppToken> generateAuthToken(@Body ModalRequestRegisterDevice modalRequestRegisterDevice);

    @POST("devices")
    Call<ModalResponseRegisterOrUpdateDevice> registerDevice(@Body ModalRequestRegisterDevice modalRequestRegisterDevice);

    @PUT("devices")
    Call<ModalResponseRegisterOrUpdateDevice> updateDevice(@Body ModalRequestRegisterDevice modalRequestRegisterDevice);

    /**
     * A PUT with no body: the ids go in the path and the pincode and advertisingID in queries,
     * each left out when null.
     */
    @PUT("users/{userId}/devices/{deviceId}/update-app-version")
    Call<GeneralResponse> updateAppVersion(@Path("userId") String userId, @Path("deviceId") String deviceId, @Query("pincode") String pincode, @Query("advertisingID") String advertisingId);


    @POST("events/share")
    Call<GeneralResponse> shareEvent(@Body HashMap<String, Object> request);

    @POST("events/share/track")
    Call<GeneralResponse> trackShare(@Body HashMap<String, Object> request);

    @GET("autosuggest/topics/{query}")
    Call<ModalTopicSuggestionsList> getTopicSuggestions(@Path("query") String query);

    /**
     * Follows the same source-attribution pattern as getUserProfileWithSource, and null
     * attribution values are omitted.
     */
    @GET("story/{storyid}")
    Call<ModelGetStory> getStoryWithSource(@Path("storyid") String storyId ,@Query("src") String src, @Query("src_resource_type") String src_resource_type, @Query("src_resource_id") String src_resource_id, @Query("ad_id") String ad_id);
    @POST("story")
    Call<Story> createStory(@Body HashMap<String, Object> request);

    /**
     * Story likes by a user, story likers and product likers all page with pageNum and pageSize,
     * unlike the size name used by several other lists.
     */
    @GET("story/like/users/{userId}?")
    Call<GetStoriesResponse> getStoriesLikedBy(@Path("userId") String userId,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("story/{storyId}/likes?")
    Call<ModelFollower> getStoryLikes(@Path("storyId") String storyId,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("products/{productId}/likes?")
    Call<ModelFollower> getProductLikes(@Path("productId") String productId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @DELETE("story/{storyID}")
    Call<GeneralResponse> deleteStory(@Path("storyID") String productId);

    @POST("story/{storyId}/like/users/{userId}")
    Call<GeneralResponse> likeStory(@Path("userId") String userId, @Path("storyId") String storyId);

    /**
     * Binds by name in the same way as likeStory. Like and unlike are separate POST endpoints, not
     * one toggle.
     */
    @POST("story/{storyId}/unlike/users/{userId}")
    Call<GeneralResponse> unlikeStory(@Path("userId") String userId, @Path("storyId") String storyId);

    /**
     * Story search sends its filters as a free-form map and shares GetStoriesResponse with
     * getStoriesLikedBy and getUserStories.
     */
    @POST("story/search")
    Call<GetStoriesResponse> searchStories(@Body HashMap<String, Object> request);

    @GET("story/users/{usersId}/likes")
    Call<GetFavResponse> getUserLikedStories(@Path("usersId") String userId);

    @GET("users/{usersId}/product/favorites")
    Call<GetFavResponse> getFavoriteProducts(@Path("usersId") String userId);

    /**
     * getProductWithSource below targets the same URL and adds the four attribution queries, each
     * omitted when null.
     */
    @GET("products/{productId}")
    Call<ModalProduct> getProduct(@Path("productId") String productId);
    @GET("products/{productId}")
    Call<ModalProduct> getProductWithSource(@Path("productId") String productId, @Query("src") String src, @Query("src_resource_type") String src_resource_type, @Query("src_resource_id") String src_resource_id, @Query("ad_id") String ad_id);

    /**
     * Deletion is a PUT to a /delete sub-path carrying a map body, not an HTTP DELETE on the
     * product.
     */
    @PUT("products/{productId}/delete")
    Call<Response> deleteProduct(@Path("productId") String productId, @Body HashMap request);

    /**
     * User stories page with pageNum only. No size is sent, so the page size is whatever the
     * server chooses.
     */
    @GET("users/{userId}/stories?")
    Call<GetStoriesResponse> getUserStories(@Path("userId") String userId,@Query("pageNum") int pageNum);

    @GET("users/{uid}/followers?")
    Call<ModelFollower> getFollowers(@Path("uid") String userId,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("users/{uid}/following?")
    Call<ModelFollower> getFollowing(@Path("uid") String userId,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Following uses one path with two verbs: POST here and PUT in updateFollowing, each with a
     * map body.
     */
    @POST("users/{userId}/following")
    Call<GeneralResponse> followUser(@Path("userId") String userId, @Body HashMap<String,Object> body);

    @PUT("users/{userId}/following")
    Call<GeneralResponse> updateFollowing(@Path("userId") String userId, @Body HashMap<String,Object> body);

    /**
     * Product, user and own reviews all page with pageNum and pageSize and parse into
     * GetReviewsResponse.
     */
    @GET("products/{productId}/reviews?")
    Call<GetReviewsResponse> getProductReviews(@Path("productId") String productId, @Query("pageNum")int pageNum, @Query("pageSize") int pageSize);

    @GET("users/{userId}/reviews?")
    Call<GetReviewsResponse> getUserReviews(@Path("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("users/{userId}/my-reviews?")
    Call<GetReviewsResponse> getMyReviews(@Path("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The categories filter is a single String query, so several categories must be joined into
     * one value by the caller.
     */
    @GET("products/{productId}/similar?")
    Call<ModalUserProducts> getSimilarProducts(@Path("productId") String productId, @Query("categories") String category);

    /**
     * The access token and count travel as query strings, and count is a String rather than an
     * int.
     */
    @GET("users/{userId}/media/recent/?")
    Call<ModalInstaImageList> getInstagramRecentMedia(@Path("userId") String userId, @Query("access_token") String accessToken, @Query("count") String count);

    /**
     * Connecting takes a typed ModalRequestConnectFb, while disconnecting and page connection take
     * free-form maps. All three reply with GeneralResponse.
     */
    @POST("users/{userId}/facebook-connect")
    Call<GeneralResponse> connectFacebook(@Path("userId") String userId, @Body ModalRequestConnectFb modalRequestConnectFb);

    @PUT("users/{userId}/facebook-disconnect")
    Call<GeneralResponse> disconnectFacebook(@Path("userId") String userId ,@Body HashMap<String, Object> md);

    @POST("users/{userId}/facebook-page-connect")
    Call<GeneralResponse> connectFacebookPage(@Path("userId") String userId, @Body HashMap<String, Object> md);

    @GET("users/{id}/facebook-save")
    Call<GeneralResponse> getFacebookSaveStatus(@Path("id") String userId);

    @GET("users/profile/{userName}")
    Call<ModalUserProfile> getUserProfileByName(@Path("userName") String userName);

    @GET("users/{userId}/stats")
    Call<ModalShopAnalytics> getUserStats(@Path("userId") String userId);

    @GET("users/{userId}/post-filters")
    Call<ModalPostFiltterCatageories> getPostFilters(@Path("userId") String userId);

    @GET("users/{userId}/app-referral-details")
    Call<ModalAppReferalDetail> getAppReferralDetails(@Path("userId") String userID);

    /**
     * Cover and profile images are removed by DELETE on fixed sub-paths, so only the user id is
     * needed.
     */
    @DELETE("users/{userId}/cover-image")
    Call<GeneralResponse> deleteCoverImage(@Path("userId") String userId);

    @DELETE("users/{userId}/profile-image")
    Call<GeneralResponse> deleteProfileImage(@Path("userId") String userId);

    /**
     * Thread listing is a POST because it carries a RequestGetChatUserList body, even though it
     * only reads data.
     */
    @POST("chats/{userId}/threads")
    Call<ResponseGetChatUserList> getChatThreads(@Path("userId") String uid, @Body RequestGetChatUserList requestGetChatUserList);

    /**
     * Pages a conversation with idGt/idLt cursors. pageSize is an Integer, so a null size is
     * omitted, while pageNumber is an int and always sent. For example,
     * syncChats("a","b",null,"x",null,0) requests chats/sync/a/b with only idLt=x and
     * pageNumber=0.
     */
    @GET("chats/sync/{myId}/{otherUserId}")
    Call<ResponseGetChatUserList> syncChats(@Path("myId") String myId,
                                            @Path("otherUserId") String otherUserId,
                                            @Query("idGt") String idGt,
                                            @Query("idLt") String idLt,
                                            @Query("size") Integer pageSize,
                                            @Query("pageNumber") int pageNumber
    );

    /**
     * Both feed methods hit the same URL and differ only in the cursor: idGt asks for entries
     * after an id, idLt for entries before one. A null cursor is dropped, but isVerified in
     * getFeedBefore is a boolean and always sent.
     */
    @GET("feed/aggregate/{uid}?")
    Call<ModalFeed> getFeedAfterId(@Path("uid") String uid, @Query("idGt") String idGt);

    @GET("feed/aggregate/{uid}?")
    Call<ModalFeed> getFeedBefore(@Path("uid") String uid, @Query("idLt") String idLt, @Query("isVerified") boolean isVerified);

    /**
     * The order is created from a free-form map, and the reply is parsed into an Order.
     */
    @POST("orders")
    Call<Order> createOrder(@Body HashMap<String, Object> createOrderRequestModal);
    /**
     * searchWithFilters and searchProductsFiltered post the same map to "search" and differ only
     * in the model the reply is parsed into.
     */
    @POST("search")
    Call<ModalUserProducts> searchWithFilters(@Body HashMap<String, Object> modalSearchWithFilters);
    @POST("search")
    Call<SearchProductsModal> searchProductsFiltered(@Body HashMap<String, Object> modalSearchWithFilters);
    /**
     * Attributes are fetched by a sub-category id placed in the path.
     */
    @GET("categories/{subCatId}/attributes")
    Call<ModalProductAttr> getCategoryAttributes(@Path("subCatId") String subCatId);
    /**
     * Order details and the unrated order share ModalGetOrderDetails, while trackOrder parses a
     * plain Order.
     */
    @GET("orders/{ordersId}")
    Call<ModalGetOrderDetails> getOrderDetails(@Path("ordersId") String order_id);
    @GET("users/{userId}/unrated-order")
    Call<ModalGetOrderDetails> getUnratedOrder(@Path("userId") String userId);
    @GET("orders/{ordersId}/track")
    Call<Order> trackOrder(@Path("ordersId") String order_id);
    /**
     * The status, delivery, return, ship, review and rating updates all PUT a map to
     * orders/{orderId}/<action> and parse an Order, so each write returns the order as the server
     * reports it.
     */
    @PUT("orders/{orderId}/status")
    Call<Order> updateOrderStatus(@Path("orderId") String orederId, @Body HashMap<String,Object> orderRequest);

    @PUT("orders/{orderId}/delivery-status")
    Call<Order> updateDeliveryStatus(@Path("orderId") String orederId, @Body HashMap<String,Object> orderRequest);

    @PUT("orders/{orderId}/return-status")
    Call<Order> updateReturnStatus(@Path("orderId") String orederId, @Body HashMap<String,Object> orderRequest);

    @PUT("orders/{orderId}/ship")
    Call<Order> shipOrder(@Path("orderId") String orderId, @Body HashMap<String,Object> modal);

    @PUT("orders/{orderId}/reviews")
    Call<Order> reviewOrder(@Path("orderId") String orederId, @Body HashMap<String,Object> orderRequest);

    @PUT("orders/{orderId}/ratings")
    Call<Order> rateOrder(@Path("orderId") String orederId, @Body HashMap<String,Object> orderRequest);

    @POST("logout")
    Call<GeneralResponse> logout(@Body HashMap<String,Object> logoutRequest);

    /**
     * Bought orders page by cursor: lastOrderCode names the last order already loaded and size
     * bounds the page. A null cursor is omitted, which is how a first page is requested.
     */
    @GET("users/{userId}/bought-orders?")
    Call<ModalGetOrder> getBoughtOrders(@Path("userId") String userId, @Query("lastOrderCode") String lastOrderCode, @Query("size") int size);

    /**
     * Sold orders use the same cursor scheme with an orderState filter. getSoldOrdersPage below is
     * the same URL without that filter.
     */
    @GET("users/{userId}/sold-orders?")
    Call<ModalGetOrder> getSoldOrders(@Path("userId") String userId, @Query("lastOrderCode") String lastOrderCode, @Query("orderState") String state,@Query("size") int size);

    @GET("users/{userId}/sold-orders?")
    Call<ModalGetOrder> getSoldOrdersPage(@Path("userId") String userId, @Query("lastOrderCode") String lastOrderCode, @Query("size") int size);

    /**
     * Product and story comments mirror each other: a POST with a map body to add, a DELETE by
     * comment id to remove, and a paged GET.
     */
    @DELETE("comments/product/{commentID}")
    Call<GeneralResponse> deleteProductComment(@Path("commentID") String commentId);

    @POST("comments/product")
    Call<GeneralResponse> addProductComment(@Body HashMap<String, Object> addComment);

    /**
     * Comments page with page and size rather than pageNum, and sortOrder is passed through as a
     * String, omitted when null.
     */
    @GET("comments/product/{productId}?")
    Call<GetCommentsModal> getProductComments(@Path("productId") String productId, @Query("page") int pageNum, @Query("size") int pageSize, @Query("sortOrder") String order);

    @GET("comments/story/{storyId}?")
    Call<GetCommentsModal> getStoryComments(@Path("storyId") String productId, @Query("page") int pageNum, @Query("size") int pageSize, @Query("sortOrder") String order);

    @POST("comments/story")
    Call<GeneralResponse> addStoryComment(@Body HashMap<String, Object> addComment);

    @DELETE("comments/story/{storyID}")
    Call<GeneralResponse> deleteStoryComment(@Path("storyID") String productId);

    /**
     * Collections are created by POST. Products are then added or removed through separate PUT
     * sub-paths that each carry a map body.
     */
    @POST("users/{userId}/collections")
    Call<GeneralResponse> createCollection(@Path("userId") String userId, @Body HashMap<String,Object> collection);

    @PUT("users/{userId}/collections/{collectionId}/add-product")
    Call<GeneralResponse> addProductToCollection(@Path("userId") String userId, @Path("collectionId") String collectionId, @Body HashMap<String,Object> body);

    @PUT("users/{userId}/collections/{collectionId}/remove-product")
    Call<GeneralResponse> removeProductFromCollection(@Path("userId") String userId, @Path("collectionId") String collectionId, @Body HashMap<String,Object> body);

    /**
     * Saving shop topic interests returns UpdateInterestResponse. Reading them back takes gender
     * and asc queries, each omitted when null.
     */
    @POST("topics/shops/users/{userId}")
    Call<UpdateInterestResponse> saveShopTopicInterests(@Path("userId") String userId, @Body HashMap<String,Object> interestedTopicIds);

    @GET("topics/users/{uid}?")
    Call<ModalGetInterest> getUserTopicInterests(@Path("uid") String userId, @Query("gender") String gender, @Query("asc") String asc);

    /**
     * isCourierVendor is a primitive boolean and is always sent, so false appears explicitly in
     * the query.
     */
    @GET("users/{uid}/vendor-list?")
    Call<GetVendorsList> getVendorList(@Path("uid") String userId, @Query("isCourierVendor") boolean courier);

    @GET("users/{uid}/notification-settings?")
    Call<NotificationSetting> getNotificationSettings(@Path("uid") String userId);

    /**
     * Reads and writes use one NotificationSetting model, so a fetched object can be edited and
     * sent back as the PUT body.
     */
    @PUT("users/{uid}/notification-settings?")
    Call<NotificationSetting> updateNotificationSettings(@Path("uid") String userId, @Body NotificationSetting notificationSetting);
    @GET("dynamic-tiles")
    Call<ResponseDynamicTiles> getDynamicTiles();

    /**
     * Takes the same path as updateUser but accepts a map, which lets a caller send only selected
     * fields while still parsing a User.
     */
    @POST("users/{userId}")
    Call<User> updateUserFields(@Path("userId") String uid, @Body HashMap<String,Object> body);

    @POST("report-spam")
    Call<GeneralResponse> reportSpam(@Body HashMap<String, Object> request);

    /**
     * The coupon is applied with a typed ModalRequestApplyCoupon, and the result is parsed into
     * ApplyCouponResponse.
     */
    @POST("coupons/apply")
    Call<ApplyCouponResponse> applyCoupon(@Body ModalRequestApplyCoupon modalRequestApplyCoupon);

    /**
     * The status filter and the Integer page and size parameters are each omitted when null, so a
     * caller can request every status or the default paging.
     */
    @GET("coupons/sellers/{myId}")
    Call<ResponseGetCouponList> getSellerCoupons(@Path("myId")String myId,@Query("status") String include,@Query("page") Integer pageNumber,@Query("size") Integer size);

    /**
     * The public list also sends os and appv, and each is omitted when null.
     */
    @GET("coupons/sellers/{myId}/public")
    Call<ResponseGetCouponList> getPublicSellerCoupons(@Path("myId")String myId,@Query("sortOrder") String sortOrder,@Query("os") String os,@Query("appv") Integer appv, @Query("page") Integer pageNumber,@Query("size") Integer size);

    /**
     * The productID argument comes first, but the path fills sellerID and productID by annotation
     * name, not by position.
     */
    @GET("coupons/sellers/{sellerID}/product/{productID}")
    Call<ResponseGetCouponList> getSellerProductCoupons(@Path("productID") String productID,@Path("sellerID") String sellerID);

    @POST("coupons")
    Call<ResponseCouponCreated> createCoupon(@Body ModalRequestCreateCoupon modalRequestCreateCoupon);
    
    /**
     * The update sends an untyped map, and the reply uses the imported Response type rather than a
     * parsed model.
     */
    @PUT("coupons/{id}")
    Call<Response> updateCoupon(@Path("id") String id, @Body HashMap hashMap);

    @GET("coupons/{id}")
    Call<ResponseCouponDetails> getCouponDetails(@Path("id") String id);

    /**
     * The delivery vendors for a city are requested with the user id and an order value as
     * queries.
     */
    @GET("cities/{cityId}/delivery-vendors-new?")
    Call<DeliveryHelpModal> getDeliveryVendors(@Path("cityId") String cityId,@Query("uid") String uid,@Query("order") String order);


//Freecharge


    @GET("fc/users/{userId}/kyc-details")
    Call<GetKYCDetails> getFcKycDetails(@Path("userId") String userId);

    /**
     * The proof options list takes no arguments and is parsed into ResponseKYCProofOptions.
     */
    @GET("fc/proof")
    Call<ResponseKYCProofOptions> getKycProofOptions();

    /**
     * OTP generation and resend carry everything in a map body with no user path. Verification
     * adds the user id to the path and returns FCDetailsModal.
     */
    @POST("fc/user/generate-otp")
    Call<FcGenerateOtp> generateFcOtp(@Body HashMap<String, Object> request);

    @POST("fc/user/resend-otp")
    Call<GeneralResponse> resendFcOtp(@Body HashMap<String, Object> request);

    @POST("fc/users/{userId}/verify-otp")
    Call<FCDetailsModal> verifyFcOtp(@Path("userId") String userId, @Body HashMap<String, Object> request);

    /**
     * Registration and seller creation both return FCDetailsModal.
     */
    @POST("fc/users/{userId}/register")
    Call<FCDetailsModal> registerFcUser(@Path("userId") String userId, @Body HashMap<String, Object> request);

    @GET("fc/business-category")
    Call<GetBusinessCategory> getBusinessCategories();

    /**
     * saveFcBankDetail below POSTs to this same fc/users/{userId}/seller URL with a typed
     * ModalRequestSaveBankDetail instead of a map.
     */
    @POST("fc/users/{userId}/seller")
    Call<FCDetailsModal> createFcSeller(@Path("userId") String userId, @Body HashMap<String, Object> request);

    /**
     * These details are read from a users/ path rather than the fc/ prefix used by the
     * neighbouring calls.
     */
    @GET("users/{uid}/freecharge-details")
    Call<FCSeller> getFreechargeDetails(@Path("uid") String userId);

    @GET("fc/banks")
    Call<BankListFc> getFcBanks();

    @POST("fc/users/{userId}/seller")
    Call<Response> saveFcBankDetail(@Path("userId") String userId, @Body ModalRequestSaveBankDetail requestConnectFb);

    /**
     * The document is posted as a typed RequestUploadKYCDoc body, and the reply uses the imported
     * Response type.
     */
    @POST("fc/users/{userId}/upload")
    Call<Response> uploadKycDocument(@Path("userId") String userId, @Body RequestUploadKYCDoc requestConnectFb);

    @GET("fc/users/{userId}/balance")
    Call<GetBalanceModal> getFcBalance(@Path("userId") String userId);

    /**
     * The transaction is created from a map body, and the reply is parsed as ValidityResponse.
     */
    @POST("fc/transaction")
    Call<ValidityResponse> createFcTransaction(@Body HashMap<String, Object> request);

    // ================== PAYMENTS =================== //
    @GET("users/seller/{sellerId}/buyer/{userId}/pin/{pin}/checkout-preferences?")
    Call<GetCheckoutPayment> getCheckoutPayment(@Path("userId") String userId, @Path("sellerId") String sellerId, @Path("pin") String pin, @Query("productId") String productId);


    /**
     * The sortOrder=name query is fixed in the relative URL. Retrofit accepts a static query here
     * because it holds no {} placeholders.
     */
    @GET("courier-vendors?sortOrder=name")
    Call<GetCourierVendors> getCourierVendors();

    /**
     * The buyer's user id and the seller id are both path segments.
     */
    @GET("users/{userId}/seller/{sellerId}/address")
    Call<GetCheckoutAddress> getSellerAddress(@Path("userId") String userId, @Path("sellerId") String sellerId);


    /**
     * The argument named userId fills the sellerId segment. The pincode goes in the path and
     * productId in a query, which is omitted when null.
     */
    @GET("users/sellerId/{sellerId}/pinCode/{pinCode}/preferences")
    Call<PDPPreferances> getPinCodePreferences(@Path("sellerId") String userId, @Path("pinCode") String pin, @Query("productId") String productId);

    /**
     * A POST with a map body that returns GetMoneyModal for the user in the path.
     */
    @POST("fc/users/{userId}/add-money-params")
    Call<GetMoneyModal> getAddMoneyParams(@Path("userId") String userId, @Body HashMap<String, Object> request);





}
