/*
 * Runs the new-post screen. A list built by StoryCreationAdapter shows the draft, while this
 * activity holds the draft state that list renders: text, cover image URLs, either one product or
 * a product list, and topics. viewInitialized reads intent extras (source, type, a shared coupon
 * or a serialized Story) to prefill that state and to choose between a shop update (postType 1)
 * and a product post (postType 2), then sets up Facebook and Twitter login. Done works in two
 * presses: the first reveals the sharing panel, and the second uploads a local cover image if
 * needed, posts the story and opens the created story. Child screens for products, topics,
 * cropping and Facebook target choice report back through onActivityResult, keyed by request code.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.StoryCreationAdapter;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.ChangePhotoListener;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.customcamera.utils.BitmapDecoder;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.Topics;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.post.activities.ActivityPickProductsPost;
import com.almevo.post.cropperactivity.ActivityCropResizable;
import com.almevo.post.cropperactivity.CropImageTask;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.ui.fragments.profile.EditDeleteAddressFragment;
import com.almevo.utility.JsonUtils;
import com.almevo.controller.AppLog;
import com.almevo.utility.CommonUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * to add new story
 */
public class ActivityAddNewStory extends ActivityBaseChooseImageDialog {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.facebook_switch)
    SwitchCompat facebookSwitch;

    /**
     * Facebook SDK handles: callbackManager receives login results forwarded from
     * onActivityResult, accessToken is the token present when initFacebook ran, and
     * accessTokenTracker is stopped in onDestroy.
     */
    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public AccessToken accessToken;
    /**
     * selectedProducts is the product list used for product posts (postType 2), and
     * selectedProduct is the single product attached to a shop update; submitStory sends the list
     * when it is non-empty and otherwise falls back to the single product.
     */
    public List<FeedProduct> selectedProducts;
    public FeedProduct selectedProduct;
    public ArrayList<Topics> topics;
    /**
     * Set from the Facebook target chooser result (request 112); after a connect there, exactly
     * one of the two is true.
     */
    boolean postToTimeline, postToPage;
    @Bind(R.id.social_lyt)
    LinearLayout socialLyt;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.button_done)
    TextView buttonDone;
    @Bind(R.id.connect_social_tv)
    TextView connectSocialTv;
    @Bind(R.id.twitter_switch)
    SwitchCompat twitterSwitch;
    @Bind(R.id.facebook_connect)
    TextView facebookConnect;
    @Bind(R.id.twitter_connect)
    TextView twitterConnect;
    @Bind(R.id.fb_connected_value)
    TextView fbConnectedValue;
    @Bind(R.id.view_twitter_login)
    LinearLayout viewTwitterLogin;
    @Bind(R.id.view_facebook_login)
    LinearLayout viewFacebookLogin;
    @Bind(R.id.twitter_login_button)
    TwitterLoginButton twitterLoginButton;
    /**
     * isShopUpdate chooses the analytics label ("Shop Update" or "Product") and pairs with
     * postType: 1 for a shop update, 2 for a product post.
     */
    public boolean isShopUpdate = false;
    public int postType = 1;
    /**
     * Profile values from the Graph request, used to build the connect-to-server request.
     */
    String fbUserId, fbUserName, fbEmail;
    StoryCreationAdapter storyAdapter;
    @Bind(R.id.dummy_layout)
    LinearLayout dummyLayout;
    /**
     * Draft text, starting empty; the Done check needs at least 10 non-blank characters when there
     * is no cover and no product list.
     */
    public String text = "";
    public boolean isStoryTextDisabled = false;
    /**
     * Passed to setCropNeeded in viewInitialized; cropping is reached instead through the ratio
     * check in setCoverImage or the crop action in the photo options.
     */
    final boolean allowCrop=false;
    /**
     * Width divided by height of the accepted cover image, set in setCoverImage; submitStory sends
     * its inverse.
     */
    public float imageAspectRatio = 1.0f ;
    public boolean isSocialVisible = false;
    /**
     * Marks which step of the Facebook permission sequence the login callback is answering. The
     * starting value 10 matches no case in that switch, so a result arriving before the connect
     * button sets 2 does nothing unless permissions were denied.
     */
    int  pendingFbRequestMode = 10;
    /**
     * Fetched at the start of viewInitialized because initFacebook, called later in the same
     * method, reads stored names from it.
     */
    SharedPrefUtils sharedPrefUtils;
    /**
     * Analytics source and type from the intent; blank values become "Feed" and "Plus" in
     * viewInitialized, and a source of "ShareCoupon" triggers the coupon prefill.
     */
    String source="";
    String type="";
    /**
     * Screen width in pixels, read in viewInitialized and handed to the adapter; 100 is only the
     * value before that read.
     */
    int screenWidth=100;
    /**
     * The bounds match the 0.6–3.0 ratio test in setCoverImage.
     */
    final String imageRatioErrorMessage = "Image Width/Height ratio should be between 0.6 - 3.0 ";
    /**
     * Width limit above which setCoverImage writes a resized copy; maxImageSize below also holds
     * 1024 and is the size passed to the resizer.
     */
    private final int maxDimension = 1024;

    @Override
    protected int contentViewId() {
        return R.layout.activity_add_new_story;
    }

    @Override
    protected void viewInitialized() {
        // allowCrop is false, so the base image dialog does not crop; an out-of-range aspect ratio
        // is sent to ActivityCropResizable by setCoverImage instead.
        setCropNeeded(allowCrop);
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // intentBundle comes from the base activity; without it, source and type stay empty and
        // receive the defaults below.
        if (intentBundle != null)
        {
            isShopUpdate = intentBundle.getBoolean("ISSHOPUPDATE");
            source = intentBundle.getString(AnalyticsKeys.SOURCE);
            type = intentBundle.getString(AnalyticsKeys.TYPE);
        }


        // From here the draft is a shop update unless the coupon or Story prefill below switches
        // it to a product post.
        isShopUpdate= true;

        // The sharing panel and its companion dummy layout start hidden; the first valid Done
        // press shows them.
        socialLyt.setVisibility(View.GONE);
        dummyLayout.setVisibility(View.GONE);
        textHeadeTitle.setText(getResources().getString(R.string.new_post));
        backButton.setImageResource(R.drawable.x_icon_checkout15);

        // The width is read before the delayed runnable below builds the adapter, which uses it.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        setGalleryTitle("Gallery");

        // Both social setups run before the prompt is chosen, because the prompt depends on the
        // token read in initFacebook and on the Twitter session.
        initFacebook();
        initTwitter();
        // The prompt stays "Connect to Share on" unless there is an unexpired Facebook token and
        // an active Twitter session; if either one is missing, the connect wording is kept.
        if (accessToken == null || accessToken.isExpired() || TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
            connectSocialTv.setText("Connect to Share on");
        }
        else
            connectSocialTv.setText("Share on");

        // Null or blank values fall back to defaults, so the analytics properties and the
        // source.equals check below never see null.
        if(type==null || type.trim().length()<=0)
        {
            type= "Plus";
        }
        if(source==null || source.trim().length()<=0)
        {
            source="Feed";
        }


        CommonUtils.trackLegacyAction(AnalyticsEvents.POST_CREATED);
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put(AnalyticsKeys.SOURCE,source);
            eventProperties.put(AnalyticsKeys.TYPE,type);
        } catch (Exception e) {

        }
        // Shared coupon: the text comes from the shareString extra, and when the coupon JSON
        // carries product details those become a one-item product list, which turns the draft into
        // a product post (postType 2).
        if(source.equals("ShareCoupon"))
        {
            text=intentBundle.getString("shareString");
            isShopUpdate=true;
            String couponJson=intentBundle.getString("COUPON");
            if(couponJson!=null && couponJson.trim().length()>0)
            {
                Coupon coupon= JsonUtils.fromJson(couponJson,Coupon.class);
                // A null coupon, or one with no product details, leaves the draft as a text-only
                // shop update.
                if(coupon!=null && coupon.getProductDetailsDTO()!=null)
                {
                    // Only the id, name, price and the two image fields are copied into the
                    // FeedProduct.
                    FeedProduct feedProduct= new FeedProduct();
                    feedProduct.setId(coupon.getProductDetailsDTO().getId());
                    feedProduct.setName(coupon.getProductDetailsDTO().getProductName());
                    feedProduct.setApplicablePrice(coupon.getProductDetailsDTO().getProductPrice());
                    feedProduct.setImage(coupon.getProductDetailsDTO().getProductImage());
                    feedProduct.setTransImg(coupon.getProductDetailsDTO().getTransImg());
                    selectedProducts =new ArrayList<>();
                    selectedProducts.add(feedProduct);
                    isShopUpdate = false;
                    postType = 2;
                }
            }
        }

        // A serialized Story under post_data prefills the draft and overrides the choices made
        // above: a cover image makes it a shop update carrying the first product, and otherwise a
        // product list makes it a product post carrying all of the products.
        if (intentBundle != null) {
            String storyPreFill = intentBundle.getString("post_data");
            if (storyPreFill != null && storyPreFill.trim().length() > 0)
            {
                try {
                    Type listType;
                    final Gson gson = JsonUtils.getGson();
                    // The TypeToken gives Gson the Story type; any parse error is swallowed by the
                    // catch below, keeping whatever prefill was already applied.
                    final TypeToken<Story> modals = new TypeToken<Story>(){};
                    listType = modals.getType();
                    Story preFillStory = gson.fromJson(storyPreFill, listType);
                    if (preFillStory!= null )
                    {

                        if (preFillStory.getText() != null)
                            text = preFillStory.getText();

                        // coverImageUrl keeps its earlier value when the story has no image URL,
                        // so the check below accepts either source.
                        if (preFillStory.getCoverImageURL() != null && preFillStory.getCoverImageURL().length() > 0)
                            coverImageUrl = preFillStory.getCoverImageURL();

                        if (coverImageUrl != null && coverImageUrl.trim().length() > 0) {
                            isShopUpdate = true;
                            postType =  1;

                            // Example: a story with an image and products [p1, p2] keeps only p1,
                            // as selectedProduct.
                            if(preFillStory.getProducts()!=null && preFillStory.getProducts().size()>0)
                            {
                                selectedProduct = preFillStory.getProducts().get(0);
                            }
                        }
                        else if(preFillStory.getProducts()!=null && preFillStory.getProducts().size()>0)
                        {
                            // Without an image, products [p1, p2] both go into selectedProducts
                            // and the post becomes type 2.
                            isShopUpdate = false;
                            postType =  2;
                            selectedProducts = new ArrayList<>();
                            selectedProducts.addAll(preFillStory.getProducts());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // The adapter is created 200 ms later on the main thread; storyAdapter stays null until
        // then, which hideSocialLayout and the upload callback test for.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                storyAdapter = new StoryCreationAdapter(mContextActivity,screenWidth);
                AppUtils.setupLinearLayout(mContextActivity, recyclerView, storyAdapter);
            }
        }, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then ButterKnife fills every @Bind field and attaches the
        // click listeners through the generated binder.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles back, the two connect buttons and Done; the dummy layout uses the no-argument
     * overload further down.
     */
    @OnClick({R.id.back_button, R.id.facebook_connect, R.id.twitter_connect, R.id.button_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // Back first collapses an open sharing panel; only when the panel is hidden does
                // it offer to discard and leave.
                if(socialLyt.getVisibility()==View.GONE)
                {
                    // confirmDiscard returns true only when there is nothing to lose; otherwise
                    // its dialog finishes the activity itself.
                    if (confirmDiscard()) {
                        finish();
                    }
                }
                else
                {
                    hideSocialLayout();
                }
                break;
            case R.id.facebook_connect:

                // Starts the Facebook permission sequence at step 2, which the login callback in
                // initFacebook carries forward; an already connected account gets no action here.
                if (!SocialIntegrationUtils.isFacebookConnected())
                {
                    final ActionCallbacks.Task task = new ActionCallbacks.Task() {
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECT_CLICKED)
                                    .put(AnalyticsKeys.FROM_SCREEN, "New Post")
                                    .track();
                        }
                    };

                    AppUtils.runTask(task);
                    pendingFbRequestMode = 2;
                    SocialIntegrationUtils.requestFacebookPermissions(this, 2);
                }

                break;
            case R.id.twitter_connect:
                // With no active Twitter session, the hidden TwitterLoginButton is clicked in code
                // so that the callback set in initTwitter receives the login result.
                if(TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {

                    final ActionCallbacks.Task task = new ActionCallbacks.Task() {
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.TWITTER_CONNECT_CLICKED)
                                    .put(AnalyticsKeys.FROM_SCREEN, "New Post")
                                    .track();
                        }
                    };

                    AppUtils.runTask(task);
                    twitterLoginButton.performClick();
                }
                break;
            case R.id.button_done:


                // Done does nothing while offline or while a submission is already running
                // (isOnProcess).
                if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                    hideKeyboard();
                    if (!isOnProcess) {
                        // Passes with 10 or more non-blank characters, a cover, or a non-empty
                        // product list; a single selectedProduct alone does not pass. Example: the
                        // text "hello" with no image and no list fails, and because it is not
                        // blank, the ten-character message is shown.
                        if (text.trim().length() >= 10 || coverImageUrl != null || (selectedProducts != null && selectedProducts.size() > 0)) {

                            // First valid press: show the panel and dummy layout, relabel the
                            // button "Post", set isSocialVisible and refresh the list.
                            if(socialLyt.getVisibility()!=View.VISIBLE)
                            {
                                socialLyt.setVisibility(View.VISIBLE);
                                buttonDone.setText("Post");
                                dummyLayout.setVisibility(View.VISIBLE);
                                isSocialVisible=true;
                                hideKeyboard();
                                storyAdapter.notifyDataSetChanged();

                                final ActionCallbacks.Task task = new ActionCallbacks.Task() {
                                    public void runIt() {
                                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.POST_NEXT_CLICKED)
                                                .put(AnalyticsKeys.POST_TYPE,( isShopUpdate?"Shop Update":"Product")).track();
                                    }
                                };

                                AppUtils.runTask(task);

                            }
                            else
                            {
                                // Second press: a draft with no cover goes straight to
                                // submitStory, and one with a cover goes through the upload step
                                // first.
                                if (AppUtils.isEmpty(coverImageUrl)) {
                                    submitStory();
                                } else {
                                    uploadCoverImageThenSubmit();
                                }
                            }

                        } else {
                            // Blank text means the draft has no text or photo at all, so that
                            // message is shown; otherwise the text was simply under ten
                            // characters.
                            if (text.toString().trim().length() <= 0)
                                AppUtils.showToast(mContextActivity, "Shop Updates need at least one of text or photo");
                            else
                                AppUtils.showToast(mContextActivity, getResources().getString(R.string.atleast_ten_characters));
                        }

                    }
                }

                break;
        }
    }

    /**
     * Tracks the change click and opens the base class image dialog; the picked image comes back
     * through onImageSelected.
     */
    public void refreshCoverPhoto() {
        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PHOTO_CHANGE_CLICKED);
        showImageDialog(false);
    }

    @Override
    protected void onImageSelected(String cropCamImagePath, Uri cropGalleryImageUri, String croppedCamImagePath) {

        if(!AppUtils.isEmpty(cropGalleryImageUri.toString()))
        {
            setCoverImage(cropGalleryImageUri);
        }
        else if(!AppUtils.isEmpty(croppedCamImagePath))
        {
            new CropImageTask(mContextActivity, null) {
                @Override
                public void onImageReady(String croppedImagePath, final Uri croppedImageUri) {
                    // A null URI from the task leaves the current cover unchanged.
                    if (croppedImageUri != null) {
                        setCoverImage(croppedImageUri);
                    }
                }
            }.execute(croppedCamImagePath);
        }

    }

    /**
     * Checks the image size read by ImageUtils.readImageOptions before accepting it. Under 240 px
     * on either side is rejected with a toast, and a width/height ratio outside 0.6–3.0 sends the
     * image to the cropper, whose result loops back here. Example: 1200×800 gives 1.5 and is
     * accepted, 2000×500 gives 4.0 and opens the cropper, and 200×900 is rejected for size.
     */
    private void setCoverImage(Uri cropGalleryImagePath) {

        if (cropGalleryImagePath != null) {
            BitmapFactory.Options options = ImageUtils.readImageOptions(mContextActivity, cropGalleryImagePath);
            if (options != null) {
                float imageH = options.outHeight;
                float imageW = options.outWidth;
                if (imageH < 240 || imageW < 240) {
                    /*
                    show min height and with message for image
                     */
                    AppUtils.showToast(mContextActivity, "Image should be at least 240*240px");
                } else {
                     // Float division of width by height; the 240 px minimum above keeps the
                     // divisor nonzero.
                     imageAspectRatio = imageW / imageH;
                     if (imageAspectRatio < 0.6F || imageAspectRatio > 3.0F) {
                        /*
						invalid aspect ratio: open image in crop.
						 */
                         openImageCropper(cropGalleryImagePath);

                    } else {
                        // Once accepted, coverImageUrl keeps the picked URI, and croppedImageUrl
                        // starts equal to it and is replaced by a resized copy when the width is
                        // too large.
                        coverImageUrl=cropGalleryImagePath.toString();
                        croppedImageUrl=coverImageUrl;
                        // Both limits are 1024, so an image 1600 px wide is passed to
                        // BitmapDecoder.resizeImage with maxImageSize into a new file from
                        // ActivityZoomCrop.createImageFile; if the file or the resize comes back
                        // null, croppedImageUrl stays the original.
                        if(imageW > maxImageSize || imageW >maxDimension) {
                            File storageDir = ActivityZoomCrop.createImageFile(mContextActivity);
                            if(storageDir!=null) {
                                Uri dest = Uri.fromFile(storageDir);
                                Uri uri = BitmapDecoder.resizeImage(mContextActivity,maxImageSize,coverImageUrl,dest);
                                if(uri!=null)
                                    croppedImageUrl=uri.toString();
                            }
                        }
                        storyAdapter.notifyDataSetChanged();

                    }
                }
            }
        } else
            AppUtils.showToast(mContextActivity, "not valid image.");

    }

    /**
     * Launches the resizable cropper with request code 50; onActivityResult reads
     * IMAGE_PATH_CROPPED and feeds it back into onImageSelected.
     */
    private void openImageCropper(final Uri imageUri) {
        switchActivity(ActivityCropResizable.class, 50,
                new IntentArgsSetter() {
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("IMAGE_PATH_TO_CROP", imageUri.toString());
                    }
                });
    }


    @Override
    protected void onImageSelected(String title, Uri uri) {//not used

    }

    /**
     * maxImageSize is the resize size used in setCoverImage. coverImageUrl is the image the post
     * carries: a local URI after picking, replaced by the uploaded URL before submit.
     * croppedImageUrl, exposed by getCroppedImageUrl, may be a resized local copy.
     */
    private int maxImageSize=1024;
    private String coverImageUrl=null;
    private String croppedImageUrl = null;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCroppedImageUrl() {
        return croppedImageUrl;
    }



    /*
   / ------------------------------------------------------------------------
   / Facebook callback.
   / ------------------------------------------------------------------------
   */
    public void initFacebook() {

        // sdkInitialize runs first, before the callback manager and current token are taken from
        // the SDK.
        FacebookSdk.sdkInitialize(mContextActivity);
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        // An AccessTokenTracker starts listening when constructed and forwards each change to
        // onAccessTokenChanged until onDestroy stops it.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
                onAccessTokenChanged(oldToken, newToken);
            }
        };

        // One login callback serves the whole permission sequence: login results delivered through
        // callbackManager arrive here, and pendingFbRequestMode says which step they answer.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                loginResult.getAccessToken();
                Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();
                Set<String> permissions = loginResult.getRecentlyGrantedPermissions();
                // Any recent denial re-asks for the same step's permissions instead of moving on.
                if (deniedPermissions.size() > 0)
                {
                    SocialIntegrationUtils.requestFacebookPermissions(ActivityAddNewStory.this, pendingFbRequestMode);
                }
                else
                {
                    switch (pendingFbRequestMode)
                    {
                        case 1:
                            break;

                        // Step 2: once user_friends and email are granted, ask for the next set
                        // (argument 5) and move to step 4. It returns in both outcomes, so the
                        // full-permission check below is skipped.
                        case 2:
                            if (permissions.containsAll(Arrays.asList(new String[]{"user_friends", "email"})))
                            {
                                SocialIntegrationUtils.requestFacebookPermissions(ActivityAddNewStory.this, 5);
                                pendingFbRequestMode = 4;
                            }
                            return;

                        // Step 4: with publish_actions granted, fetch the profile; in this mode
                        // the profile callback goes on to connectFacebookToServer.
                        case 4:
                            if (permissions.containsAll(Arrays.asList(new String[]{"publish_actions"})))
                            {
                                requestFacebookProfile(loginResult, deniedPermissions, permissions);
                            }
                            break;

                        // Any other mode, including the starting 10, ends here.
                        default:
                            return;
                    }

                    // Reached only after steps 1 and 4; requests the profile when all five named
                    // permissions are in the recently granted set.
                    if (permissions.containsAll(Arrays.asList(new String[]{"user_friends", "email", "publish_actions",
                            "manage_pages", "publish_pages"})))
                    {
                        requestFacebookProfile(loginResult, deniedPermissions, permissions);
                    }
                }
            }

            @Override
            public void onCancel() {
                Log.i("Error", "Canceled");

                onFacebookCancel();
            }

            @Override
            public void onError(FacebookException exception)
            {
                Log.i("Error", exception.toString());
                onFacebookError(exception);
            }
        });
        // Initial Facebook UI: a connected account shows the checked switch and a target label
        // (the page name when ISFBPAGECONNECTED is stored, otherwise the account's timeline), and
        // otherwise only the connect button is shown.
        if (SocialIntegrationUtils.isFacebookConnected()) {
            facebookSwitch.setChecked(true);
            facebookSwitch.setVisibility(View.VISIBLE);
            facebookConnect.setVisibility(View.GONE);

            if(sharedPrefUtils.getValue("ISFBPAGECONNECTED", false))
            {
                fbConnectedValue.setText("Posting to "+sharedPrefUtils.getValue("FBPAGENAME", ""));
            }else
            {
                fbConnectedValue.setText("Posting to "+sharedPrefUtils.getValue("FBNAME", "")+"'s Timeline");
            }

        } else {
            facebookSwitch.setChecked(false);
            facebookSwitch.setVisibility(View.GONE);
            facebookConnect.setVisibility(View.VISIBLE);
        }
    }

    private void onFacebookCancel() {
    }

    private void onFacebookError(FacebookException exception) { }


    private void requestFacebookProfile(LoginResult loginResult, Set<String> declinedPermissions, Set<String> grantedPermissions)
    {

        // Fetches the current user's profile asynchronously with the fields set below; the
        // callback fills fbUserId, fbUserName and fbEmail and, in step 4, sends them to the
        // server.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // org.json getString throws when a key is absent, so a profile without
                            // an email skips the server connect and only prints the exception,
                            // although the name has already been saved to FBNAME by then.
                            fbUserId = object.getString("id");
                            fbUserName = object.getString("name");
                            if (fbUserName != null && fbUserName.trim().length() > 0) {
                                sharedPrefUtils.saveValue("FBNAME", fbUserName);
                            }
                            fbEmail = object.getString("email");
                            if (pendingFbRequestMode == 4)
							{
                                connectFacebookToServer();
                            }
                            else if (pendingFbRequestMode == 1)
                            {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,cover,picture,friends");
        request.setParameters(parameters);
        request.executeAsync();
    }



    private void onAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
    }


    /*
    / ----------------------------------------------------------------------------------------
    / Api Calls.
    / ----------------------------------------------------------------------------------------
    */
    private void connectFacebookToServer() {

		/*
        Setting up model.
		 */
        ModalRequestConnectFb parameterDetails = new ModalRequestConnectFb();
        // The body carries the email, the Facebook id and the token; the stored user id is passed
        // to connectFacebook separately.
        parameterDetails.setEmail(fbEmail);
        parameterDetails.setFacebookId(fbUserId);
        // The token is read again here, so it is the token after login rather than the one cached
        // in accessToken.
        parameterDetails.setAccessToken(AccessToken.getCurrentAccessToken().getToken());

        ApiClient.getService(sharedPrefUtils).connectFacebook(sharedPrefUtils.getValue("USERID", ""),parameterDetails).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.CONNECT_FACEBOOK, "blocking") {
            protected void onSuccessStatus200(Object t) {
                onConnectSuccess((GeneralResponse) t);
            }

            protected void onConnectSuccess(GeneralResponse response) {

                // On success, and only while the screen is showing, opens the page/timeline
                // chooser with request code 112; onActivityResult applies its result to the switch
                // and label.
                if (isOnScreen) {
                    final ActionCallbacks.Task task = new ActionCallbacks.Task() {
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECTED)
                                    .put(AnalyticsKeys.FROM_SCREEN, "New Post")
                                    .track();
                        }
                    };

                    AppUtils.runTask(task);
                    Intent i = new Intent(mContextActivity, ActivityConnectFacebook.class);
                    Bundle extras = new Bundle();
                    extras.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                    extras.putInt("MODE", 0);
                    extras.putString("PAGE", "AddStory");
                    i.putExtras(extras);
                    startActivityForResult(i, 112);
                }
            }
            // Each of the three non-success handlers logs the result and logs out of the Facebook
            // SDK, so the device is not left logged in while the server has no link.
            public void onSuccessStatus200Null() {
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                LoginManager.getInstance().logOut();
            }

            public void onSuccessStatusNon200(int mStatus, String errorResString) {
                super.onSuccessStatusNon200(mStatus, errorResString);
                CommonUtils.showMessage(mStatus, errorResString, mContextActivity);
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", String.valueOf(mStatus));
                LoginManager.getInstance().logOut();
            }

            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                LoginManager.getInstance().logOut();
            }
        });
    }



    /*
/ ------------------------------------------------------------------------
/ Twitter callback.
/ ------------------------------------------------------------------------
*/

    private void initTwitter()
    {
        // An existing session shows the connected state at once; the callback covers logins
        // started from the connect button.
        if(TwitterCore.getInstance().getSessionManager().getActiveSession() != null)
            showTwitterConnected();
        // Set a Callback for the Login button
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                final ActionCallbacks.Task task = new ActionCallbacks.Task() {
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.TWITTER_CONNECTED)
                                .put(AnalyticsKeys.FROM_SCREEN, "New Post")
                                .track();
                    }
                };

                AppUtils.runTask(task);
                showTwitterConnected();
            }

            @Override
            public void failure(TwitterException exception) {
                AppUtils.showToast(mContextActivity, "Error Connecting to Twitter");
            }
        });

    }

    /**
     * Hides the connect text and shows the switch checked; submitStory reads that switch to
     * request an automatic tweet.
     */
    private void showTwitterConnected() {
        twitterConnect.setVisibility(View.GONE);
        twitterSwitch.setVisibility(View.VISIBLE);
        twitterSwitch.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both SDKs first so their login flows complete whatever the request code;
        // the app's own codes are handled after.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled child screen leaves the draft unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request 0 is the product picker from pickProducts in single mode; only the first
            // returned product is kept, and the list scrolls down 500 px to show it.
            if (requestCode == 0) {
                if (data != null && data.getExtras() != null) {
                    String selectedProductsString = data.getExtras().getString("SELECTEDPRODUCTS");
                    List<FeedProduct> productForPost;
                    if (selectedProductsString != null && selectedProductsString.trim().length() > 0) {
                        Type listType;
                        final Gson gson = JsonUtils.getGson();
                        final TypeToken<List<FeedProduct>> sIdList = new TypeToken<List<FeedProduct>>() {
                        };
                        listType = sIdList.getType();
                        productForPost = gson.fromJson(selectedProductsString, listType);
                        if (productForPost != null && productForPost.size() > 0) {
                            selectedProduct = productForPost.get(0);
                            storyAdapter.notifyDataSetChanged();
                            recyclerView.smoothScrollBy(0, 500);
                        }
                    }
                }
            } else if (requestCode == 45) {
                // Request 45 is the topic picker; a non-empty result replaces the topics entirely,
                // while an empty or missing one keeps the old topics.
                if (data != null && data.getExtras() != null) {
                    String selectedTopicsString = data.getExtras().getString("REQUEST_SELECT_TOPICS");
                    ArrayList<Topics> topicList;
                    if (selectedTopicsString != null && selectedTopicsString.trim().length() > 0) {
                        Type listType;
                        final Gson gson = JsonUtils.getGson();
                        final TypeToken<List<Topics>> sIdList = new TypeToken<List<Topics>>() {
                        };
                        listType = sIdList.getType();
                        topicList = gson.fromJson(selectedTopicsString, listType);
                        if (topicList != null && topicList.size() > 0) {
                            topics = new ArrayList<>();
                            topics.addAll(topicList);
                            storyAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == 112) {
                // Request 112 is the Facebook target chooser. CONNECTED equal to DISCONNECTED
                // restores the connect button, PAGE selects page posting with the stored page
                // name, and any other value, including a missing one, selects the timeline.
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    if (extras.getString("CONNECTED", "").equals("DISCONNECTED")) {


                        fbConnectedValue.setText("Facebook");
                        facebookSwitch.setChecked(false);
                        facebookSwitch.setVisibility(View.GONE);
                        facebookConnect.setVisibility(View.VISIBLE);

                    } else {

                        facebookConnect.setVisibility(View.GONE);
                        facebookSwitch.setVisibility(View.VISIBLE);
                        facebookSwitch.setChecked(true);

                            if(extras.getString("CONNECTED","").equals("PAGE"))
                            {
                                fbConnectedValue.setText("Posting to "+sharedPrefUtils.getValue("FBPAGENAME", ""));
                                postToTimeline=false;
                                postToPage = true;
                            }else
                            {
                                fbConnectedValue.setText("Posting to "+sharedPrefUtils.getValue("FBNAME", "")+"'s Timeline");
                                postToPage=false;
                                postToTimeline=true;
                            }
                    }
                }
            }
            else if(requestCode == 50)
            {
                // Request 50 is the cropper; the cropped path re-enters onImageSelected as a URI,
                // so the size and ratio checks run again on the cropped image.
                if(data!=null) {
                    String croppedImgPath=data.getStringExtra("IMAGE_PATH_CROPPED");
                    if(!AppUtils.isEmpty(croppedImgPath))
                    {
                        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PHOTO_CROPPED);
                        onImageSelected(croppedImgPath,Uri.parse(croppedImgPath),null);
                    }
                }
            }
        }
    }

    /**
     * Photo options dialog: the positive button re-opens the image chooser, the negative one
     * deletes the cover, and the crop action re-crops the current cover.
     */
    public void showPhotoOptions() {
        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PHOTO_OPTIONS_OPENED);
        EditDeleteAddressFragment fragment = new EditDeleteAddressFragment(new DialogClickListener() {
            @Override
            public void clickonButton(boolean pButton) {

                if (pButton) {
                    CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PHOTO_CHANGE_CLICKED);
                    showImageDialog(false);
                } else {
                    // Deleting clears both image URLs and selectedProduct together;
                    // selectedProducts is left as it is.
                    coverImageUrl=null;
                    croppedImageUrl = null;
                    selectedProduct = null;
                    CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PHOTO_DELETED);
                    storyAdapter.notifyDataSetChanged();
                }

            }
        }, new ChangePhotoListener() {
            @Override
            public void onCropPhoto() {
                // Re-cropping needs an existing cover; the cropper's result comes back as request
                // 50.
                if(!AppUtils.isEmpty(coverImageUrl))
                {
                    CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PHOTO_CROP_CLICKED);
                    openImageCropper(Uri.parse(coverImageUrl));

                }
            }
        });
        Bundle args = new Bundle();
        args.putString("postive", "Change Photo");
        args.putString("nagtive", "Delete Photo");
        args.putBoolean("isCropNeeded",true);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }


    /**
     * Opens the product picker in single mode with request code 0; its result sets
     * selectedProduct.
     */
    public void pickProducts() {
        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PICK_PRODUCTS_CLICKED);
        switchActivity(ActivityPickProductsPost.class, 0, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent mIntent) {
                mIntent.putExtra("MODE_TYPE", "MODE_SINGLE");
            }
        });
    }

    /**
     * Drops only the single product; a product list from a coupon or prefill stays.
     */
    public void removeSelectedProduct() {
        selectedProduct = null;
        storyAdapter.notifyDataSetChanged();
    }

    /*
   / ----------------------------------------------------------------------------------------
   / Topic pickers.
   / ----------------------------------------------------------------------------------------
   */
    public void openTopicsPicker() {
        // Hides the keyboard, tracks the click, then launches ActivityAddTopics with request 45,
        // sending the current topics as JSON under TOPICSLIST.
        hideKeyboard();
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put(AnalyticsKeys.SCREEN,"Post");
            if(isShopUpdate)
                eventProperties.put(AnalyticsKeys.POST_TYPE,"Shop Update");
            else
                eventProperties.put(AnalyticsKeys.POST_TYPE,"Product");
            CommonUtils.trackEvent(mContextActivity,eventProperties,AnalyticsEvents.ADD_TOPICS_CLICKED);
        } catch (Exception e) {

        }
        Intent topicsIntent = new Intent(mContextActivity, ActivityAddTopics.class);
        // Gson writes a null topics list as the JSON literal null.
        topicsIntent.putExtra("TOPICSLIST", JsonUtils.getGson().toJson(topics));
        topicsIntent.putExtra(AnalyticsKeys.SOURCE,"Post");
        if(isShopUpdate)
            topicsIntent.putExtra(AnalyticsKeys.TYPE,"Shop Update");
        else
            topicsIntent.putExtra(AnalyticsKeys.TYPE,"Product");
        startActivityForResult(topicsIntent, 45);
    }


    /*
    / ------------------------------------------------------------------------
    / WebService call for submit story.
    / ------------------------------------------------------------------------
    */

    private void submitStory() {
        // isOnProcess blocks a second submit; the failure handlers clear it only while the screen
        // is showing, and success clears it just before leaving.
        if (!isOnProcess) {
            isOnProcess = true;

            // Request body keys: userId, the trimmed text, the cover URL with its ratio,
            // productIds and topicIds; an optional key is left out when it has nothing to send.
            HashMap<String, Object> parameterDetails = new HashMap<String, Object>();
            parameterDetails.put("userId", sharedPrefUtils.getValue("USERID", ""));
            if(text!=null)
                parameterDetails.put("text", text.trim());

            if (coverImageUrl != null) {
                parameterDetails.put("coverImageURL", coverImageUrl);
                // The ratio sent is height over width, the inverse of imageAspectRatio. Example: a
                // 1200×800 cover has a ratio of 1.5 and sends about 0.667, and a non-positive
                // ratio sends 1.
                if(imageAspectRatio>0)
                parameterDetails.put("coverImageAspectRatio", 1/imageAspectRatio);
                else
                    parameterDetails.put("coverImageAspectRatio", 1);
            }

            // The product list takes precedence over the single product: selectedProducts [p1, p2]
            // sends productIds [p1's id, p2's id] even if selectedProduct is also set.
            if (selectedProducts != null && selectedProducts.size() > 0)
            {
                final ArrayList<String> product_ids = new ArrayList<>();

                for (int index = 0; index < selectedProducts.size(); index++)
                {
                    product_ids.add(selectedProducts.get(index).getId());
                }

                if (product_ids.size() > 0)
                    parameterDetails.put("productIds", product_ids);
            }
            else if(selectedProduct!=null)
            {
                final ArrayList<String> product_ids = new ArrayList<>();
                product_ids.add(selectedProduct.getId());

                if (product_ids.size() > 0)
                    parameterDetails.put("productIds", product_ids);
            }

            // Topic ids are sent in list order.
            if (topics != null && topics.size() > 0) {

                final ArrayList<String> topics_ids = new ArrayList<>();

                for (int index = 0; index < topics.size(); index++)
                {
                    topics_ids.add(topics.get(index).getId());
                }

                if (topics_ids.size() > 0)
                    parameterDetails.put("topicIds", topics_ids);

            }

            AppLog.logJson("story", parameterDetails);

            // Posts the story through ApiCallback; a 200 response with a body is cast to Story and
            // handled by onStoryCreated.
            ApiClient.getService(sharedPrefUtils).createStory(parameterDetails).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.ADD_STORY, "blocking") {
                        protected void onSuccessStatus200(Object t) {
                            onStoryCreated((Story) t);
                        }

                        // An empty 200 response only re-enables submitting.
                        protected void onSuccessStatus200Null() {
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        protected void onSuccessStatusNon200(int mStatus, String errorResString) {
                            super.onSuccessStatusNon200(mStatus, errorResString);
                            if (isOnScreen) {
                                isOnProcess = false;
                                CommonUtils.showMessage(mStatus, errorResString, mContextActivity);
                            }
                        }

                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        // After creation: track whether there was an image and how many list
                        // products there were, set RESULT_OK, open ActivityStory with the new id,
                        // and finish.
                        protected void onStoryCreated(final Story story) {
                            if (isOnScreen) {
                                if (story != null) {
                                    JSONObject eventProperties = new JSONObject();
                                    try {
                                        if(coverImageUrl!=null)
                                            eventProperties.put(AnalyticsKeys.HAS_IMAGE, true);
                                        else
                                            eventProperties.put(AnalyticsKeys.HAS_IMAGE, false);
                                        if(selectedProducts!=null && selectedProducts.size()>0)
                                            eventProperties.put(AnalyticsKeys.PRODUCT_COUNT,selectedProducts.size() );
                                        else
                                            eventProperties.put(AnalyticsKeys.PRODUCT_COUNT,0);

                                        CommonUtils.trackEvent(mContextActivity, eventProperties, AnalyticsEvents.POST_CREATED);
                                    } catch (Exception e) {

                                    }
                                    isOnProcess = false;

                                    setResult(Activity.RESULT_OK);
                                    switchActivity(ActivityStory.class, true, new IntentArgsSetter() {
                                        public void setArgsIntent(Intent mIntent) {
                                            final Bundle mArgs = new Bundle();
                                            mArgs.putString("STORYID", story.getId());
                                            mArgs.putBoolean("isFromCreation", true);

                                            // autoPostMode is 6 when the stored ISFBPAGECONNECTED
                                            // flag is set and 7 otherwise, and is sent only when
                                            // the Facebook switch is on; a checked Twitter switch
                                            // adds autoPostTwitter.
                                            if (facebookSwitch.isChecked()) {
                                                if (sharedPrefUtils.getValue("ISFBPAGECONNECTED", false))
                                                    mArgs.putInt("autoPostMode", 6);
                                                else
                                                    mArgs.putInt("autoPostMode", 7);
                                            }
                                            if (twitterSwitch.isChecked()) {
                                                mArgs.putBoolean("autoPostTwitter", true);
                                            }
                                            mIntent.putExtras(mArgs);
                                        }
                                    });
                                    finish();
                                }
                            }
                        }
                    }
            );
        }
    }



    @Override
    protected void onDestroy() {
        // Stops the tracker started in initFacebook before the base teardown.
        if (accessTokenTracker != null)
            accessTokenTracker.stopTracking();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: close the sharing panel first, then confirm the discard.
        if(socialLyt.getVisibility()==View.GONE) {
            if (confirmDiscard()) {
                super.onBackPressed();
            }
        }else
        {
            hideSocialLayout();
        }
    }

    /**
     * Returns true at once when the draft has no text, no cover and no product list. Otherwise it
     * shows the discard dialog and returns false, and the activity finishes when the dialog
     * listener receives true; a single selectedProduct alone does not count as content.
     */
    public boolean confirmDiscard() {
        boolean isAllowed = false;
        if ((text != null && text.trim().length() > 0) || coverImageUrl != null || (selectedProducts != null && selectedProducts.size() > 0)) {
            CommonUtils.showYesNoDialog(mContextActivity, "", "Discard Post? All your changes will be lost", "CANCEL", "DISCARD", new DialogClickListener() {
                @Override
                public void clickonButton(boolean pButton) {
                    if (pButton) {
                        finish();
                    }
                }
            });
        } else
            isAllowed = true;

        return isAllowed;
    }


    private void hideKeyboard() {
        // Any view's window token will serve; lineHorizontal is just a bound view, and the null
        // check covers calls made while it is unbound.
        if (lineHorizontal != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(lineHorizontal.getWindowToken(), 0);
        }
    }

    /**
     * A cover that already has an http or https URL is submitted as it is. A local URI is uploaded
     * by ImageUploadTask, and the returned URL replaces coverImageUrl before submitStory; an empty
     * upload result shows a failure toast and nothing is posted. Offline or with no cover, nothing
     * happens.
     */
    private void uploadCoverImageThenSubmit() {
        if (!AppUtils.isEmpty(coverImageUrl) && CommonUtils.isNetworkAvailable(mContextActivity)) {
            if (coverImageUrl.contains("http://") || coverImageUrl.contains("https://"))
            {
                storyAdapter.notifyDataSetChanged();
                submitStory();
            }
            else
            {
                final ActionCallbacks.ResponseCallback callback = new ActionCallbacks.ResponseCallback() {
                    public void onSuccessResponse(Object object) {
                        onImageUploaded((String) object);
                    }

                    public void onImageUploaded(String imageUrl) {
                        if (imageUrl != null && imageUrl.trim().length() > 0) {


                            coverImageUrl = imageUrl;
                            if (storyAdapter != null)
                                storyAdapter.notifyDataSetChanged();
                            submitStory();

                        } else {
                            AppUtils.showToast(mContextActivity, getResources().getString(R.string.image_upload_failed));
                        }
                    }
                };
                Uri imageFile= Uri.parse(coverImageUrl);

                /*
                call background task for upload.
                 */

                new AccountController.ImageUploadTask(mContextActivity,  imageFile, callback).execute();
            }
        }
    }

    /**
     * Removes the topic at index when index is below the list size and refreshes the list; an
     * index at or past the end is ignored.
     */
    public void removeTopic(int index) {
        hideKeyboard();
        if(topics.size()>index)
        { topics.remove(index);
            storyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dummy layout is visible only together with the sharing panel, so tapping it closes the
     * panel.
     */
    @OnClick(R.id.dummy_layout)
    public void onClick() {
        if(socialLyt.getVisibility()!=View.GONE)
        {
            hideSocialLayout();
        }
    }

    /**
     * Undoes the first Done press: hides the panel and dummy layout, relabels the button "Next"
     * and clears isSocialVisible; does nothing when the screen is not showing.
     */
    private void hideSocialLayout() {

        if(isOnScreen) {
            socialLyt.setVisibility(View.GONE);
            dummyLayout.setVisibility(View.GONE);
            buttonDone.setText("Next");
            isSocialVisible = false;
            if(storyAdapter!=null)
                storyAdapter.notifyDataSetChanged();
        }
    }
}
