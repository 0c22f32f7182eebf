/*
 * Connects an ActivityProfile to the views of its layout and sends their clicks back to it. bind
 * goes through a fixed list of resource ids in order. It looks each view up through the supplied
 * ButterKnife Finder, casts it to the type of the matching target field and stores it there; for
 * many of them it also attaches a debouncing click listener that calls the target's onClick.
 * unbind sets all those fields back to null. The binder keeps no state of its own, so bind must
 * run once the views exist in source, and unbind belongs after bind.
 */
package com.almevo.ui.activites.profile;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.ui.custom_views.SquareImageView;

/**
 * T lets one binder serve ActivityProfile or any subclass, because every access goes through
 * fields and onClick methods reachable on T. The class has no fields, so a single instance can
 * bind and unbind any number of targets, one after another or at once.
 */
public class ActivityProfile$$ViewBinder<T extends ActivityProfile> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity or a root view; the finder
   * decides how ids are resolved in it. Lookups run strictly top to bottom. If a required view is
   * missing or has the wrong class, an exception ends bind at that point: fields above it are set,
   * fields below it are untouched, and no later listener is attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and overwritten before the next. The click listeners
    // never read it: each one receives the tapped view as its v argument.
    View view;
    // findRequiredView throws instead of returning null when the id is not found in source. The
    // quoted description goes into that exception's message, so the failure names the field that
    // could not be bound.
    view = finder.findRequiredView(source, R.id.post_text, "field 'postText'");
    // castView casts to the declared type of postText, which Java infers from the assignment. If
    // the view's class is incompatible, it throws with the same description, so a widget type
    // change in the layout fails here during bind rather than at first use.
    target.postText = finder.castView(view, R.id.post_text, "field 'postText'");
    // From here on each binding has the same shape, lookup then cast. Ids that also feed onClick
    // add a third step that attaches a listener.
    view = finder.findRequiredView(source, R.id.tv_empty_likes, "field 'tvEmptyLikes'");
    target.tvEmptyLikes = finder.castView(view, R.id.tv_empty_likes, "field 'tvEmptyLikes'");
    view = finder.findRequiredView(source, R.id.tv_other_guy_following, "field 'tvOtherGuyFollowing'");
    target.tvOtherGuyFollowing = finder.castView(view, R.id.tv_other_guy_following, "field 'tvOtherGuyFollowing'");
    // aboutLyt is stored only; it gets no listener, unlike lytUserAbout further down.
    view = finder.findRequiredView(source, R.id.about_lyt, "field 'aboutLyt'");
    target.aboutLyt = finder.castView(view, R.id.about_lyt, "field 'aboutLyt'");
    // The description names both the field and onClick because this view serves both. An error
    // raised for this id therefore also marks that click handler as unbound.
    view = finder.findRequiredView(source, R.id.review_tv, "field 'reviewTv' and method 'onClick'");
    target.reviewTv = finder.castView(view, R.id.review_tv, "field 'reviewTv'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all of its instances.
    // After any debounced click, further clicks on any debounced view are dropped until a task
    // posted to the main thread turns the flag back on, so a quick double tap runs onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binder calls the same target.onClick(View). Telling the views
        // apart is left to that method, which gets the tapped view as v; the binder does no
        // dispatch of its own.
        target.onClick(v);
      }
    });
    // ratingLayout here and ratingLyt a few lines down come from two different ids. Both are bound
    // with no listener, so check which one a change should affect.
    view = finder.findRequiredView(source, R.id.rating_layout, "field 'ratingLayout'");
    target.ratingLayout = finder.castView(view, R.id.rating_layout, "field 'ratingLayout'");
    // buttonAddCoupon gets the same kind of forwarding listener as reviewTv, so its taps also land
    // in target.onClick with this view as the argument.
    view = finder.findRequiredView(source, R.id.button_add_coupon, "field 'buttonAddCoupon' and method 'onClick'");
    target.buttonAddCoupon = finder.castView(view, R.id.button_add_coupon, "field 'buttonAddCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lines bind the created-stories block: a title count text, a create button, a recycler
    // view, a view-all button and lytCreatedStories. Only the two buttons get listeners.
    view = finder.findRequiredView(source, R.id.tv_title_count_create_stories_recycler, "field 'tvTitleCountCreateStoriesRecycler'");
    target.tvTitleCountCreateStoriesRecycler = finder.castView(view, R.id.tv_title_count_create_stories_recycler, "field 'tvTitleCountCreateStoriesRecycler'");
    // buttonCreateStories and buttonViewCreateStories each get their own listener instance, but
    // both call the same onClick, so that method must separate them by the view it receives.
    view = finder.findRequiredView(source, R.id.button_create_stories, "field 'buttonCreateStories' and method 'onClick'");
    target.buttonCreateStories = finder.castView(view, R.id.button_create_stories, "field 'buttonCreateStories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // recyclerViewCreatedStories is only stored here. This binder sets no adapter or layout
    // manager on it or on any other recycler view.
    view = finder.findRequiredView(source, R.id.recyclerView_created_stories, "field 'recyclerViewCreatedStories'");
    target.recyclerViewCreatedStories = finder.castView(view, R.id.recyclerView_created_stories, "field 'recyclerViewCreatedStories'");
    view = finder.findRequiredView(source, R.id.button_view_create_stories, "field 'buttonViewCreateStories' and method 'onClick'");
    target.buttonViewCreateStories = finder.castView(view, R.id.button_view_create_stories, "field 'buttonViewCreateStories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_created_stories, "field 'lytCreatedStories'");
    target.lytCreatedStories = finder.castView(view, R.id.lyt_created_stories, "field 'lytCreatedStories'");
    // ratingLyt and followLyt are stored with no listener. Any visibility or content for them is
    // set outside this binder.
    view = finder.findRequiredView(source, R.id.rating_lyt, "field 'ratingLyt'");
    target.ratingLyt = finder.castView(view, R.id.rating_lyt, "field 'ratingLyt'");
    view = finder.findRequiredView(source, R.id.follow_lyt, "field 'followLyt'");
    target.followLyt = finder.castView(view, R.id.follow_lyt, "field 'followLyt'");
    // Two count-and-label pairs follow, one for products and one for posts, each followed by a
    // layout that gets a listener. The count and label texts get no listener of their own.
    view = finder.findRequiredView(source, R.id.tv_count_special_total_products_liked, "field 'tvCountSpecialTotalProductsLiked'");
    target.tvCountSpecialTotalProductsLiked = finder.castView(view, R.id.tv_count_special_total_products_liked, "field 'tvCountSpecialTotalProductsLiked'");
    view = finder.findRequiredView(source, R.id.tv_count_special_total_products_liked_text, "field 'tvCountSpecialTotalProductsLikedText'");
    target.tvCountSpecialTotalProductsLikedText = finder.castView(view, R.id.tv_count_special_total_products_liked_text, "field 'tvCountSpecialTotalProductsLikedText'");
    // totalSpecialProductsLikedLyt forwards clicks to onClick. Its sibling
    // totalSpecialPostsLikedLyt below does the same through a separate listener.
    view = finder.findRequiredView(source, R.id.total_special_products_liked_lyt, "field 'totalSpecialProductsLikedLyt' and method 'onClick'");
    target.totalSpecialProductsLikedLyt = finder.castView(view, R.id.total_special_products_liked_lyt, "field 'totalSpecialProductsLikedLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_special_total_post_liked, "field 'tvCountSpecialTotalPostLiked'");
    target.tvCountSpecialTotalPostLiked = finder.castView(view, R.id.tv_count_special_total_post_liked, "field 'tvCountSpecialTotalPostLiked'");
    view = finder.findRequiredView(source, R.id.tv_count_special_total_posts_liked_text, "field 'tvCountSpecialTotalPostsLikedText'");
    target.tvCountSpecialTotalPostsLikedText = finder.castView(view, R.id.tv_count_special_total_posts_liked_text, "field 'tvCountSpecialTotalPostsLikedText'");
    view = finder.findRequiredView(source, R.id.total_special_posts_liked_lyt, "field 'totalSpecialPostsLikedLyt' and method 'onClick'");
    target.totalSpecialPostsLikedLyt = finder.castView(view, R.id.total_special_posts_liked_lyt, "field 'totalSpecialPostsLikedLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lytSpecialHandelCountLyt, orderCountTv and ordercountLyt are stored with no listeners.
    view = finder.findRequiredView(source, R.id.lyt_special_handel_count_lyt, "field 'lytSpecialHandelCountLyt'");
    target.lytSpecialHandelCountLyt = finder.castView(view, R.id.lyt_special_handel_count_lyt, "field 'lytSpecialHandelCountLyt'");
    view = finder.findRequiredView(source, R.id.order_count_tv, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.order_count_tv, "field 'orderCountTv'");
    view = finder.findRequiredView(source, R.id.ordercount_lyt, "field 'ordercountLyt'");
    target.ordercountLyt = finder.castView(view, R.id.ordercount_lyt, "field 'ordercountLyt'");
    // The about-shop heading text and the user-about text come first, then lytUserAbout, the only
    // view in this group that gets a listener.
    view = finder.findRequiredView(source, R.id.tv_about_shop_head, "field 'tvAboutShopHead'");
    target.tvAboutShopHead = finder.castView(view, R.id.tv_about_shop_head, "field 'tvAboutShopHead'");
    view = finder.findRequiredView(source, R.id.tv_user_about, "field 'tvUserAbout'");
    target.tvUserAbout = finder.castView(view, R.id.tv_user_about, "field 'tvUserAbout'");
    // lytUserAbout forwards taps to onClick, while tvUserAbout bound just above gets no listener.
    view = finder.findRequiredView(source, R.id.lyt_user_about, "field 'lytUserAbout' and method 'onClick'");
    target.lytUserAbout = finder.castView(view, R.id.lyt_user_about, "field 'lytUserAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // reviewDotIv, ivUserBanner and titleTv are stored only. Their types come from the target's
    // field declarations through castView.
    view = finder.findRequiredView(source, R.id.review_dot_iv, "field 'reviewDotIv'");
    target.reviewDotIv = finder.castView(view, R.id.review_dot_iv, "field 'reviewDotIv'");
    view = finder.findRequiredView(source, R.id.iv_user_banner, "field 'ivUserBanner'");
    target.ivUserBanner = finder.castView(view, R.id.iv_user_banner, "field 'ivUserBanner'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // search_iv, buttonPromote and share_iv each forward taps to onClick. Their field names are
    // kept exactly as the target declares them, underscores included.
    view = finder.findRequiredView(source, R.id.search_iv, "field 'search_iv' and method 'onClick'");
    target.search_iv = finder.castView(view, R.id.search_iv, "field 'search_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_promote, "field 'buttonPromote' and method 'onClick'");
    target.buttonPromote = finder.castView(view, R.id.button_promote, "field 'buttonPromote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'onClick'");
    target.share_iv = finder.castView(view, R.id.share_iv, "field 'share_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar, collapsing toolbar and app bar layout are stored with no setup. This binder
    // attaches no listener and sets no support action bar or scroll behaviour on them.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    // Worked example of a partial bind: if R.id.appbar were missing, postText through
    // collapsingToolbar would already be set, appbarLayout and every later field would stay unset,
    // and only the ten listeners attached before this line, from reviewTv to share_iv, would be
    // active.
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar, "field 'appbarLayout'");
    // The display-name text and the unique-username text are separate views, both stored without
    // listeners.
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_unique_username, "field 'tvUniqueUsername'");
    target.tvUniqueUsername = finder.castView(view, R.id.tv_unique_username, "field 'tvUniqueUsername'");
    // The field followButton takes the view whose id is promoteButton. Its taps go to onClick, so
    // any handling there must match on this view or this id.
    view = finder.findRequiredView(source, R.id.promoteButton, "field 'followButton' and method 'onClick'");
    target.followButton = finder.castView(view, R.id.promoteButton, "field 'followButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rating text, the rating-and-review count text and tv_location are stored with no
    // listeners.
    view = finder.findRequiredView(source, R.id.rating_tv, "field 'rating_tv'");
    target.rating_tv = finder.castView(view, R.id.rating_tv, "field 'rating_tv'");
    view = finder.findRequiredView(source, R.id.tv_count_rating_and_review, "field 'tvCountRatingAndReview'");
    target.tvCountRatingAndReview = finder.castView(view, R.id.tv_count_rating_and_review, "field 'tvCountRatingAndReview'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.location_tv, "field 'tv_location'");
    // followerCount and followingCount both forward taps to onClick, so the counts in the profile
    // header act as buttons.
    view = finder.findRequiredView(source, R.id.following_tv, "field 'followerCount' and method 'onClick'");
    target.followerCount = finder.castView(view, R.id.following_tv, "field 'followerCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.followers_tv, "field 'followingCount' and method 'onClick'");
    target.followingCount = finder.castView(view, R.id.followers_tv, "field 'followingCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This responsiveness group has responseIv, responseTv, howtogetgetResponsiveness and
    // getResponsiveness, all stored with no listeners.
    view = finder.findRequiredView(source, R.id.response_iv, "field 'responseIv'");
    target.responseIv = finder.castView(view, R.id.response_iv, "field 'responseIv'");
    view = finder.findRequiredView(source, R.id.response_tv, "field 'responseTv'");
    target.responseTv = finder.castView(view, R.id.response_tv, "field 'responseTv'");
    view = finder.findRequiredView(source, R.id.howtogetgetResponsiveness, "field 'howtogetgetResponsiveness'");
    target.howtogetgetResponsiveness = finder.castView(view, R.id.howtogetgetResponsiveness, "field 'howtogetgetResponsiveness'");
    view = finder.findRequiredView(source, R.id.getResponsiveness, "field 'getResponsiveness'");
    target.getResponsiveness = finder.castView(view, R.id.getResponsiveness, "field 'getResponsiveness'");
    // tipically_tv here and the tipicallyIv and tipicallyLyt fields bound further down are
    // separate fields with separate ids.
    view = finder.findRequiredView(source, R.id.tipically_tv, "field 'tipically_tv'");
    target.tipically_tv = finder.castView(view, R.id.tipically_tv, "field 'tipically_tv'");
    view = finder.findRequiredView(source, R.id.tv_about_shop_desc, "field 'tvAboutShopDescription'");
    target.tvAboutShopDescription = finder.castView(view, R.id.tv_about_shop_desc, "field 'tvAboutShopDescription'");
    // tvGoToChat is a text view that forwards taps to onClick like the buttons do.
    view = finder.findRequiredView(source, R.id.tv_go_to_chat, "field 'tvGoToChat' and method 'onClick'");
    target.tvGoToChat = finder.castView(view, R.id.tv_go_to_chat, "field 'tvGoToChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This counter row covers products, stories, collections and likes. Products, stories and
    // likes each have a layout that gets a listener. tvCountTotalCollections has no clickable
    // layout bound with it here.
    view = finder.findRequiredView(source, R.id.tv_count_total_products, "field 'tvCountTotalProducts'");
    target.tvCountTotalProducts = finder.castView(view, R.id.tv_count_total_products, "field 'tvCountTotalProducts'");
    view = finder.findRequiredView(source, R.id.product_text, "field 'product_text'");
    target.product_text = finder.castView(view, R.id.product_text, "field 'product_text'");
    // totlaProductsLyt and the later totla* layouts keep that spelling in both the id and the
    // field, so searches for them must use it.
    view = finder.findRequiredView(source, R.id.totla_products_lyt, "field 'totlaProductsLyt' and method 'onClick'");
    target.totlaProductsLyt = finder.castView(view, R.id.totla_products_lyt, "field 'totlaProductsLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_total_stories, "field 'tvCountTotalStories'");
    target.tvCountTotalStories = finder.castView(view, R.id.tv_count_total_stories, "field 'tvCountTotalStories'");
    view = finder.findRequiredView(source, R.id.totla_stories_lyt, "field 'totlaStoriesLyt' and method 'onClick'");
    target.totlaStoriesLyt = finder.castView(view, R.id.totla_stories_lyt, "field 'totlaStoriesLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCountTotalCollections is stored with no listener, and no collections layout follows it.
    view = finder.findRequiredView(source, R.id.tv_count_total_collections, "field 'tvCountTotalCollections'");
    target.tvCountTotalCollections = finder.castView(view, R.id.tv_count_total_collections, "field 'tvCountTotalCollections'");
    view = finder.findRequiredView(source, R.id.like_text, "field 'like_text'");
    target.like_text = finder.castView(view, R.id.like_text, "field 'like_text'");
    view = finder.findRequiredView(source, R.id.totla_likes_lyt, "field 'totlaLikesLyt' and method 'onClick'");
    target.totlaLikesLyt = finder.castView(view, R.id.totla_likes_lyt, "field 'totlaLikesLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lytSellerCountLyt is stored with no listener, separate from lytSpecialHandelCountLyt bound
    // earlier.
    view = finder.findRequiredView(source, R.id.lyt_seller_count_lyt, "field 'lytSellerCountLyt'");
    target.lytSellerCountLyt = finder.castView(view, R.id.lyt_seller_count_lyt, "field 'lytSellerCountLyt'");
    // These lines bind the likes preview: a title count, a view-all button, seven image slots, a
    // plus-count text, an image layout, an empty-state layout and lytLikes.
    view = finder.findRequiredView(source, R.id.tv_title_count_all_likes, "field 'tvTitleCountAllLikes'");
    target.tvTitleCountAllLikes = finder.castView(view, R.id.tv_title_count_all_likes, "field 'tvTitleCountAllLikes'");
    view = finder.findRequiredView(source, R.id.button_all_likes, "field 'buttonAllLikes' and method 'onClick'");
    target.buttonAllLikes = finder.castView(view, R.id.button_all_likes, "field 'buttonAllLikes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imageLike1 through imageLike6 are stored with no listener, so taps on them do not reach
    // onClick through this binder.
    view = finder.findRequiredView(source, R.id.image_like1, "field 'imageLike1'");
    target.imageLike1 = finder.castView(view, R.id.image_like1, "field 'imageLike1'");
    view = finder.findRequiredView(source, R.id.image_like2, "field 'imageLike2'");
    target.imageLike2 = finder.castView(view, R.id.image_like2, "field 'imageLike2'");
    view = finder.findRequiredView(source, R.id.image_like3, "field 'imageLike3'");
    target.imageLike3 = finder.castView(view, R.id.image_like3, "field 'imageLike3'");
    view = finder.findRequiredView(source, R.id.image_like4, "field 'imageLike4'");
    target.imageLike4 = finder.castView(view, R.id.image_like4, "field 'imageLike4'");
    view = finder.findRequiredView(source, R.id.image_like5, "field 'imageLike5'");
    target.imageLike5 = finder.castView(view, R.id.image_like5, "field 'imageLike5'");
    view = finder.findRequiredView(source, R.id.image_like6, "field 'imageLike6'");
    target.imageLike6 = finder.castView(view, R.id.image_like6, "field 'imageLike6'");
    // imageLike7 is the only one of the seven like image slots that gets a listener.
    view = finder.findRequiredView(source, R.id.image_like7, "field 'imageLike7' and method 'onClick'");
    target.imageLike7 = finder.castView(view, R.id.image_like7, "field 'imageLike7'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvLikePlusCount is stored with no listener. The binder writes no text into it.
    view = finder.findRequiredView(source, R.id.tv_like_plus_count, "field 'tvLikePlusCount'");
    target.tvLikePlusCount = finder.castView(view, R.id.tv_like_plus_count, "field 'tvLikePlusCount'");
    // likeImageLyt and likeEmptyLyt are both bound every time. The binder sets no visibility on
    // either, so which one shows depends on code elsewhere.
    view = finder.findRequiredView(source, R.id.like_image_lyt, "field 'likeImageLyt'");
    target.likeImageLyt = finder.castView(view, R.id.like_image_lyt, "field 'likeImageLyt'");
    view = finder.findRequiredView(source, R.id.like_empty_lyt, "field 'likeEmptyLyt'");
    target.likeEmptyLyt = finder.castView(view, R.id.like_empty_lyt, "field 'likeEmptyLyt'");
    // lytLikes forwards taps to onClick in addition to buttonAllLikes and imageLike7, so any of
    // the three can reach the handler from this section.
    view = finder.findRequiredView(source, R.id.lyt_likes, "field 'lytLikes' and method 'onClick'");
    target.lytLikes = finder.castView(view, R.id.lyt_likes, "field 'lytLikes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The followed-shops block follows the same layout as the other list sections: a title count,
    // a button with a listener, a recycler view and a layout with no listener.
    view = finder.findRequiredView(source, R.id.tv_title_count_all_follow_shops_recycler, "field 'tvTitleCountAllFollowShopsRecycler'");
    target.tvTitleCountAllFollowShopsRecycler = finder.castView(view, R.id.tv_title_count_all_follow_shops_recycler, "field 'tvTitleCountAllFollowShopsRecycler'");
    view = finder.findRequiredView(source, R.id.button_follow_shops, "field 'buttonFollowShops' and method 'onClick'");
    target.buttonFollowShops = finder.castView(view, R.id.button_follow_shops, "field 'buttonFollowShops'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_follow_shops, "field 'recyclerViewFollowShops'");
    target.recyclerViewFollowShops = finder.castView(view, R.id.recyclerView_follow_shops, "field 'recyclerViewFollowShops'");
    view = finder.findRequiredView(source, R.id.lyt_follow_shops, "field 'lytFollowShops'");
    target.lytFollowShops = finder.castView(view, R.id.lyt_follow_shops, "field 'lytFollowShops'");
    // tvPercentageComplete is stored only. lytShopComplete, bound next, is the view in this pair
    // that gets a listener.
    view = finder.findRequiredView(source, R.id.tv_percentage_complete, "field 'tvPercentageComplete'");
    target.tvPercentageComplete = finder.castView(view, R.id.tv_percentage_complete, "field 'tvPercentageComplete'");
    view = finder.findRequiredView(source, R.id.lyt_shop_complete, "field 'lytShopComplete' and method 'onClick'");
    target.lytShopComplete = finder.castView(view, R.id.lyt_shop_complete, "field 'lytShopComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The all-products block has a title count, a clickable button, a recycler view and
    // lytAllProducts. lytCatalog comes next and also gets a listener.
    view = finder.findRequiredView(source, R.id.tv_title_count_all_products_recycler, "field 'tvTitleCountAllProductsRecycler'");
    target.tvTitleCountAllProductsRecycler = finder.castView(view, R.id.tv_title_count_all_products_recycler, "field 'tvTitleCountAllProductsRecycler'");
    view = finder.findRequiredView(source, R.id.button_all_products, "field 'buttonAllProducts' and method 'onClick'");
    target.buttonAllProducts = finder.castView(view, R.id.button_all_products, "field 'buttonAllProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_all_products, "field 'recyclerViewAllProducts'");
    target.recyclerViewAllProducts = finder.castView(view, R.id.recyclerView_all_products, "field 'recyclerViewAllProducts'");
    view = finder.findRequiredView(source, R.id.lyt_all_products, "field 'lytAllProducts'");
    target.lytAllProducts = finder.castView(view, R.id.lyt_all_products, "field 'lytAllProducts'");
    // lytCatalog forwards taps to onClick even though no catalog text or count is bound with it
    // here.
    view = finder.findRequiredView(source, R.id.lyt_catalog, "field 'lytCatalog' and method 'onClick'");
    target.lytCatalog = finder.castView(view, R.id.lyt_catalog, "field 'lytCatalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The suggestions block differs from the other list sections: buttonNewlyProducts gets no
    // listener, so its taps are not sent to onClick by this binder.
    view = finder.findRequiredView(source, R.id.tv_title_count_all_suggestions_recycler, "field 'tvTitleCountAllSuggestionsRecycler'");
    target.tvTitleCountAllSuggestionsRecycler = finder.castView(view, R.id.tv_title_count_all_suggestions_recycler, "field 'tvTitleCountAllSuggestionsRecycler'");
    // buttonNewlyProducts is bound only as a field. Giving it click handling would need a listener
    // here like the neighbouring buttons, or one set in the target.
    view = finder.findRequiredView(source, R.id.button_newly_products, "field 'buttonNewlyProducts'");
    target.buttonNewlyProducts = finder.castView(view, R.id.button_newly_products, "field 'buttonNewlyProducts'");
    view = finder.findRequiredView(source, R.id.recyclerView_suggestion_products, "field 'recyclerViewSuggestionProducts'");
    target.recyclerViewSuggestionProducts = finder.castView(view, R.id.recyclerView_suggestion_products, "field 'recyclerViewSuggestionProducts'");
    view = finder.findRequiredView(source, R.id.lyt_newly_products, "field 'lytNewlyProducts'");
    target.lytNewlyProducts = finder.castView(view, R.id.lyt_newly_products, "field 'lytNewlyProducts'");
    // The stories block has two clickable buttons, buttonLikedStories and buttonViewStories, with
    // a recycler view between them and lytStories last.
    view = finder.findRequiredView(source, R.id.tv_title_count_stories_recycler, "field 'tvTitleCountStoriesRecycler'");
    target.tvTitleCountStoriesRecycler = finder.castView(view, R.id.tv_title_count_stories_recycler, "field 'tvTitleCountStoriesRecycler'");
    view = finder.findRequiredView(source, R.id.button_liked_stories, "field 'buttonLikedStories' and method 'onClick'");
    target.buttonLikedStories = finder.castView(view, R.id.button_liked_stories, "field 'buttonLikedStories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_stories, "field 'recyclerViewStories'");
    target.recyclerViewStories = finder.castView(view, R.id.recyclerView_stories, "field 'recyclerViewStories'");
    view = finder.findRequiredView(source, R.id.button_view_stories, "field 'buttonViewStories' and method 'onClick'");
    target.buttonViewStories = finder.castView(view, R.id.button_view_stories, "field 'buttonViewStories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_stories, "field 'lytStories'");
    target.lytStories = finder.castView(view, R.id.lyt_stories, "field 'lytStories'");
    // The moderation block has a title count, a recycler view, a button-to-all view with a
    // listener and lytModerationLyt with none.
    view = finder.findRequiredView(source, R.id.tv_title_count_moderation_recycler, "field 'tv_title_count_moderation_recycler'");
    target.tv_title_count_moderation_recycler = finder.castView(view, R.id.tv_title_count_moderation_recycler, "field 'tv_title_count_moderation_recycler'");
    view = finder.findRequiredView(source, R.id.recyclerView_moderation, "field 'recyclerViewModeration'");
    target.recyclerViewModeration = finder.castView(view, R.id.recyclerView_moderation, "field 'recyclerViewModeration'");
    view = finder.findRequiredView(source, R.id.button_all_moderation_products, "field 'buttonAllModerationProducts' and method 'onClick'");
    target.buttonAllModerationProducts = finder.castView(view, R.id.button_all_moderation_products, "field 'buttonAllModerationProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_moderation_lyt, "field 'lytModerationLyt'");
    target.lytModerationLyt = finder.castView(view, R.id.lyt_moderation_lyt, "field 'lytModerationLyt'");
    // ivUser and nameEmptyTv are stored with no listeners.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.name_empty_tv, "field 'nameEmptyTv'");
    target.nameEmptyTv = finder.castView(view, R.id.name_empty_tv, "field 'nameEmptyTv'");
    // containerContent, containerScroll and mainContent are the outer containers. They are stored
    // with no listeners and the binder does nothing to them.
    view = finder.findRequiredView(source, R.id.container_content, "field 'containerContent'");
    target.containerContent = finder.castView(view, R.id.container_content, "field 'containerContent'");
    view = finder.findRequiredView(source, R.id.container_scroll, "field 'containerScroll'");
    target.containerScroll = finder.castView(view, R.id.container_scroll, "field 'containerScroll'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    // The action buttons buttonAddStory, buttonAddProduct and buttonEditShop each forward to
    // onClick through their own debouncing listener.
    view = finder.findRequiredView(source, R.id.button_add_story, "field 'buttonAddStory' and method 'onClick'");
    target.buttonAddStory = finder.castView(view, R.id.button_add_story, "field 'buttonAddStory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_product, "field 'buttonAddProduct' and method 'onClick'");
    target.buttonAddProduct = finder.castView(view, R.id.button_add_product, "field 'buttonAddProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_edit_shop, "field 'buttonEditShop' and method 'onClick'");
    target.buttonEditShop = finder.castView(view, R.id.button_edit_shop, "field 'buttonEditShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // menuLabelsRight gets an ordinary click listener through setOnClickListener. The binder adds
    // nothing specific to its type.
    view = finder.findRequiredView(source, R.id.menu_labels_right, "field 'menuLabelsRight' and method 'onClick'");
    target.menuLabelsRight = finder.castView(view, R.id.menu_labels_right, "field 'menuLabelsRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // buttonEditProfile forwards to onClick like the other action buttons just above.
    view = finder.findRequiredView(source, R.id.button_edit_profile, "field 'buttonEditProfile' and method 'onClick'");
    target.buttonEditProfile = finder.castView(view, R.id.button_edit_profile, "field 'buttonEditProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The full-screen loader is bound and given a debouncing listener like the others, so taps on
    // it also go through the shared click gate.
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'mFullScreenLoader' and method 'onClick'");
    target.mFullScreenLoader = finder.castView(view, R.id.fullscreenloader, "field 'mFullScreenLoader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only listener that calls the no-argument onClick() overload. That method
        // gets no view, so it must not depend on which view was tapped.
        target.onClick();
      }
    });
    // noRatingIv is stored with no listener.
    view = finder.findRequiredView(source, R.id.no_rating_iv, "field 'noRatingIv'");
    target.noRatingIv = finder.castView(view, R.id.no_rating_iv, "field 'noRatingIv'");
    // top_empty_view and topEmptyView1 are assigned as plain View with no castView. Any view class
    // at these ids is accepted, and only a missing id can make these lines fail.
    view = finder.findRequiredView(source, R.id.top_empty_view, "field 'top_empty_view'");
    target.top_empty_view = view;
    view = finder.findRequiredView(source, R.id.top_empty_view1, "field 'topEmptyView1'");
    target.topEmptyView1 = view;
    // tipicallyIv and tipicallyLyt are stored with no listeners, alongside tipically_tv bound
    // earlier.
    view = finder.findRequiredView(source, R.id.tipically_iv, "field 'tipicallyIv'");
    target.tipicallyIv = finder.castView(view, R.id.tipically_iv, "field 'tipicallyIv'");
    view = finder.findRequiredView(source, R.id.tipically_lyt, "field 'tipicallyLyt'");
    target.tipicallyLyt = finder.castView(view, R.id.tipically_lyt, "field 'tipicallyLyt'");
    // tvUserAboutText is separate from tvUserAbout bound near the top; both are stored with no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_user_about_text, "field 'tvUserAboutText'");
    target.tvUserAboutText = finder.castView(view, R.id.tv_user_about_text, "field 'tvUserAboutText'");
    // The more-shops recycler view and its layout are stored with no listener and no adapter
    // setup.
    view = finder.findRequiredView(source, R.id.recyclerView_more_shops, "field 'recyclerViewMoreShops'");
    target.recyclerViewMoreShops = finder.castView(view, R.id.recyclerView_more_shops, "field 'recyclerViewMoreShops'");
    view = finder.findRequiredView(source, R.id.lyt_more_shops, "field 'lytMoreShops'");
    target.lytMoreShops = finder.castView(view, R.id.lyt_more_shops, "field 'lytMoreShops'");
    // data_loader is stored with no listener. Unlike mFullScreenLoader, nothing here sends its
    // taps to onClick.
    view = finder.findRequiredView(source, R.id.data_loader, "field 'data_loader'");
    target.data_loader = finder.castView(view, R.id.data_loader, "field 'data_loader'");
    // The collection block has three buttons with listeners: edit, products and add. The recycler
    // view sits between the second and the third.
    view = finder.findRequiredView(source, R.id.tv_title_count_collection_recycler, "field 'tvTitleCountCollectionRecycler'");
    target.tvTitleCountCollectionRecycler = finder.castView(view, R.id.tv_title_count_collection_recycler, "field 'tvTitleCountCollectionRecycler'");
    view = finder.findRequiredView(source, R.id.button_collection_edit, "field 'buttonCollectionEdit' and method 'onClick'");
    target.buttonCollectionEdit = finder.castView(view, R.id.button_collection_edit, "field 'buttonCollectionEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_collection_products, "field 'buttonCollectionProducts' and method 'onClick'");
    target.buttonCollectionProducts = finder.castView(view, R.id.button_collection_products, "field 'buttonCollectionProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView_collection_products, "field 'recyclerViewCollectionProducts'");
    target.recyclerViewCollectionProducts = finder.castView(view, R.id.recyclerView_collection_products, "field 'recyclerViewCollectionProducts'");
    view = finder.findRequiredView(source, R.id.button_collection_add, "field 'buttonCollectionAdd' and method 'onClick'");
    target.buttonCollectionAdd = finder.castView(view, R.id.button_collection_add, "field 'buttonCollectionAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lytCollectionProducts and collectionEmptyViewLyt are both bound every time. The binder
    // leaves choosing between them to code elsewhere.
    view = finder.findRequiredView(source, R.id.lyt_collection_products, "field 'lytCollectionProducts'");
    target.lytCollectionProducts = finder.castView(view, R.id.lyt_collection_products, "field 'lytCollectionProducts'");
    view = finder.findRequiredView(source, R.id.collection_empty_view_lyt, "field 'collectionEmptyViewLyt'");
    target.collectionEmptyViewLyt = finder.castView(view, R.id.collection_empty_view_lyt, "field 'collectionEmptyViewLyt'");
    // allCouponsYt is stored with no listener. lytCoupons, bound next, is the clickable coupon
    // entry point.
    view = finder.findRequiredView(source, R.id.all_coupons_yt, "field 'allCouponsYt'");
    target.allCouponsYt = finder.castView(view, R.id.all_coupons_yt, "field 'allCouponsYt'");
    // This is the last lookup. Reaching it means every required view above was found and cast, so
    // once it returns the target is fully bound.
    view = finder.findRequiredView(source, R.id.lyt_coupons, "field 'lytCoupons' and method 'onClick'");
    target.lytCoupons = finder.castView(view, R.id.lyt_coupons, "field 'lytCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind sets every field bind assigns back to null, field for field and in the same order. It
   * does not remove the click listeners attached in bind, so those stay on their views and keep
   * referencing target until the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    // This is a plain field write with no lookup, so unbind cannot throw on a missing view.
    // Calling it on a target that was never bound just writes nulls.
    target.postText = null;
    target.tvEmptyLikes = null;
    target.tvOtherGuyFollowing = null;
    target.aboutLyt = null;
    target.reviewTv = null;
    target.ratingLayout = null;
    target.buttonAddCoupon = null;
    target.tvTitleCountCreateStoriesRecycler = null;
    target.buttonCreateStories = null;
    target.recyclerViewCreatedStories = null;
    target.buttonViewCreateStories = null;
    target.lytCreatedStories = null;
    target.ratingLyt = null;
    target.followLyt = null;
    target.tvCountSpecialTotalProductsLiked = null;
    target.tvCountSpecialTotalProductsLikedText = null;
    target.totalSpecialProductsLikedLyt = null;
    target.tvCountSpecialTotalPostLiked = null;
    target.tvCountSpecialTotalPostsLikedText = null;
    target.totalSpecialPostsLikedLyt = null;
    target.lytSpecialHandelCountLyt = null;
    target.orderCountTv = null;
    target.ordercountLyt = null;
    target.tvAboutShopHead = null;
    target.tvUserAbout = null;
    target.lytUserAbout = null;
    target.reviewDotIv = null;
    target.ivUserBanner = null;
    target.titleTv = null;
    target.search_iv = null;
    target.buttonPromote = null;
    target.share_iv = null;
    target.mToolbar = null;
    target.collapsingToolbar = null;
    target.appbarLayout = null;
    target.tvUserName = null;
    target.tvUniqueUsername = null;
    target.followButton = null;
    target.rating_tv = null;
    target.tvCountRatingAndReview = null;
    target.tv_location = null;
    target.followerCount = null;
    target.followingCount = null;
    target.responseIv = null;
    target.responseTv = null;
    target.howtogetgetResponsiveness = null;
    target.getResponsiveness = null;
    target.tipically_tv = null;
    target.tvAboutShopDescription = null;
    target.tvGoToChat = null;
    target.tvCountTotalProducts = null;
    target.product_text = null;
    target.totlaProductsLyt = null;
    target.tvCountTotalStories = null;
    target.totlaStoriesLyt = null;
    target.tvCountTotalCollections = null;
    target.like_text = null;
    target.totlaLikesLyt = null;
    target.lytSellerCountLyt = null;
    target.tvTitleCountAllLikes = null;
    target.buttonAllLikes = null;
    target.imageLike1 = null;
    target.imageLike2 = null;
    target.imageLike3 = null;
    target.imageLike4 = null;
    target.imageLike5 = null;
    target.imageLike6 = null;
    target.imageLike7 = null;
    target.tvLikePlusCount = null;
    target.likeImageLyt = null;
    target.likeEmptyLyt = null;
    target.lytLikes = null;
    target.tvTitleCountAllFollowShopsRecycler = null;
    target.buttonFollowShops = null;
    target.recyclerViewFollowShops = null;
    target.lytFollowShops = null;
    target.tvPercentageComplete = null;
    target.lytShopComplete = null;
    target.tvTitleCountAllProductsRecycler = null;
    target.buttonAllProducts = null;
    target.recyclerViewAllProducts = null;
    target.lytAllProducts = null;
    target.lytCatalog = null;
    target.tvTitleCountAllSuggestionsRecycler = null;
    target.buttonNewlyProducts = null;
    target.recyclerViewSuggestionProducts = null;
    target.lytNewlyProducts = null;
    target.tvTitleCountStoriesRecycler = null;
    target.buttonLikedStories = null;
    target.recyclerViewStories = null;
    target.buttonViewStories = null;
    target.lytStories = null;
    target.tv_title_count_moderation_recycler = null;
    target.recyclerViewModeration = null;
    target.buttonAllModerationProducts = null;
    target.lytModerationLyt = null;
    target.ivUser = null;
    target.nameEmptyTv = null;
    target.containerContent = null;
    target.containerScroll = null;
    target.mainContent = null;
    target.buttonAddStory = null;
    target.buttonAddProduct = null;
    target.buttonEditShop = null;
    target.menuLabelsRight = null;
    target.buttonEditProfile = null;
    // mFullScreenLoader is cleared like any other field. Its listener, which calls the no-argument
    // onClick, stays on the view.
    target.mFullScreenLoader = null;
    target.noRatingIv = null;
    // The two plain View fields are cleared just like the cast fields; unbind makes no distinction
    // between them.
    target.top_empty_view = null;
    target.topEmptyView1 = null;
    target.tipicallyIv = null;
    target.tipicallyLyt = null;
    target.tvUserAboutText = null;
    target.recyclerViewMoreShops = null;
    target.lytMoreShops = null;
    target.data_loader = null;
    target.tvTitleCountCollectionRecycler = null;
    target.buttonCollectionEdit = null;
    target.buttonCollectionProducts = null;
    target.recyclerViewCollectionProducts = null;
    target.buttonCollectionAdd = null;
    target.lytCollectionProducts = null;
    target.collectionEmptyViewLyt = null;
    target.allCouponsYt = null;
    // After this last write the target holds none of the views set by bind. A later bind looks
    // every id up again rather than reusing anything.
    target.lytCoupons = null;
  }
}
