/*
 * Shows chat images full screen in a swipeable pager with an "n / total" counter. viewInitialized
 * takes the image URLs straight from the intent or, when none are passed, from every media message
 * stored for a chat target. It picks the starting page from an index extra or from a message id.
 * TouchImageAdapter then builds one zoomable image view per URL, pairing it with the entry at the
 * same index in mTanstImagesList when one exists.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalMedia;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.ExtendedViewPager;
import com.almevo.ui.custom_views.TouchImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityChatMediaGallery extends BaseActivity {

	public static final String INTENT_KEY_TARGET_ID = "INTENT_KEY_TARGET_ID";
	public static final String INTENT_KEY_MESSAGE_ID = "INTENT_KEY_MESSAGE_ID";
	public static final String INTENT_KEY_IMAGES = "INTENT_KEY_IMAGES";
	public static final String INTENT_KEY_TITLE = "TITLE";
	public static final String INTENT_KEY_TRANSIMAGE = "INTENT_KEY_TRANSIMAGE";
	public static final String INTENT_KEY_SELECTED_POS = "INTENT_KEY_SELECTED_POS";


	@Bind(R.id.view_pager)
	ExtendedViewPager viewPager;
	@Bind(R.id.indicator)
	TextView indicator;
	@Bind(R.id.text_heade_title)
	TextView textHeadeTitle;
	@Bind(R.id.back_button)
	ImageButton backButton;
	int pos = 0;
	ArrayList<String> mImagesList = new ArrayList<>();
	ArrayList<String> mTanstImagesList = new ArrayList<>();
	/**
	 * True only when more than one image is loaded. It gates the counter text and visibility.
	 */
	private boolean isMortahnOneImage;

	@Override
	protected int contentViewId() {
		return R.layout.activity_chat_media_gallery;
	}

	@OnClick(R.id.back_button)
	public void onClick() {
		finish();
	}

	/**
	 * Binds the annotated view fields once super.onCreate has run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void viewInitialized() {

		backButton.setImageResource(R.drawable.x_icon_checkout15);

		textHeadeTitle.setText("Photo Shared");

		if (intentBundle != null) {

			String requiredTitle = intentBundle.getString(INTENT_KEY_TITLE);
			// Any of these may be absent: the two lists then come back null and pos defaults to 0.
			mImagesList = intentBundle.getStringArrayList(INTENT_KEY_IMAGES);
			mTanstImagesList = intentBundle.getStringArrayList(INTENT_KEY_TRANSIMAGE);
			pos = intentBundle.getInt(INTENT_KEY_SELECTED_POS);
			if (mImagesList != null) {
				try {


					// The gallery-viewed event fires only for intent-supplied lists, and tracking
					// errors are ignored.
					AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.PHOTO_GALLERY_VIEWED)
							.track();
				} catch (Exception e) {

				}
			}

			// Without an explicit image list, load all media of the chat from the database
			if (mImagesList == null) {
				mImagesList = new ArrayList<>();

				String targetId = intentBundle.getString(INTENT_KEY_TARGET_ID, "");
				String messageId = intentBundle.getString(INTENT_KEY_MESSAGE_ID, "");

				if (targetId != null && messageId != null) {

					// Loads every media message of the target chat, and the page order follows
					// this list.
					List<ModalSuperChatMessage> mMessageList = DBConnectionHelper.getAllMedia(targetId);
					if (!AppUtils.isEmpty(mMessageList)) {

						HashMap<String, ModalSuperChatMessage> map = new HashMap<>();
						mImagesList.clear();
						for (ModalSuperChatMessage message :
								mMessageList) {
							// A message without a media row still gets a page, with an empty URL,
							// so page indexes stay aligned with mMessageList.
							DBModalMedia media = message.getRowMedia();
							String url = "";
							if (media != null) {
								url = media.getMediaUrl();
							}
							map.put(message.getMessageId(), message);
							mImagesList.add(url);
						}
						// The map turns messageId into its message object so indexOf can find its
						// page; for example, the third message gives pos 2. An unknown id gets
						// null from the map, and indexOf(null) yields -1 unless the list holds a
						// null, and the clamp below turns -1 into 0. With duplicate ids, the later
						// message wins.
						pos = mMessageList.indexOf(map.get(messageId));
					}
				} else {
					AppUtils.showToast(mContextActivity, "no images");
					return;
				}
			} else {
				textHeadeTitle.setText("Gallery");
			}


			// A non-blank title extra overrides both Photo Shared and Gallery.
			if (requiredTitle != null && requiredTitle.trim().length() > 0) {
				textHeadeTitle.setText(requiredTitle);
			}


			if (pos < 0) {
				pos = 0;
			}


			viewPager.setAdapter(new TouchImageAdapter(mContextActivity, mImagesList));
			viewPager.setCurrentItem(pos);

			// With an empty list the flag stays false and the counter is hidden.
			if (!AppUtils.isEmpty(mImagesList)) {
				isMortahnOneImage = mImagesList.size() > 1;
			}

			if (!isMortahnOneImage) {
				indicator.setVisibility(View.GONE);
			}


			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// position is the page at the left edge during a drag, shown 1-based. On the
					// second of three images the counter reads 2 / 3.
					if (isMortahnOneImage)
						indicator.setText((position + 1) + " / " + mImagesList.size());
				}

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});


			// Final visibility decision: the size check runs again so the counter shows only for
			// two or more images.
			if (mImagesList != null && mImagesList.size() > 1) {
				indicator.setVisibility(View.VISIBLE);
			} else {
				indicator.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * An inner class, so instantiateItem can read the activity's mTanstImagesList directly. It
	 * holds the URL list it was given.
	 */
	class TouchImageAdapter extends PagerAdapter {
		private final List<String> images;
		Context context;

		public TouchImageAdapter(Context context, List<String> images) {
			this.context = context;
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			TouchImageView img = new TouchImageView(container.getContext());
			String toUrl = images.get(position);
			String transImage = "";
			// The secondary list may be shorter or absent, and missing entries fall back to an
			// empty string.
			if (mTanstImagesList != null && mTanstImagesList.size() > position) {
				transImage = mTanstImagesList.get(position);
			}

			// A null URL still yields an empty page, so the page count matches the list.
			if (toUrl != null) {
				ImageUtils.loadTransformedXLImage(context, toUrl, img, transImage);
			}

			container.addView(img, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough. destroyItem relies on the same fact to remove the view.
			return view == object;
		}
	}

}
