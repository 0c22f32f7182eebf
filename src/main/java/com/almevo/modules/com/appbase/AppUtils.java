package com.almevo.modules.com.appbase;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalOrders;
import com.almevo.controller.adapters.feed.FeedListAdapter;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.stickyheader.StickyLayoutManager;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextHelper;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.util.StringUtils;

/**
 * Static helpers for RecyclerView setup, snackbars and toasts, string formatting, screen metrics
 * and the device id.
 */
public class AppUtils {

	static Random random = new Random();

	private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Setup the linear layout manager for recycler view with given arguments
	 *
	 * @param context Activity context
	 * @param recyclerView RecyclerView instance in XML layout
	 * @param adapter Adapter for recycler view

	 * @return Instance to the LinearLayoutManager created
	 */
	public static LinearLayoutManager setupLinearLayout(Context context, RecyclerView recyclerView,
													 RecyclerView.Adapter adapter) {
		LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(llm);
		// Tells RecyclerView that adapter changes never resize the list itself, so it can skip a
		// full relayout on item updates.
		recyclerView.setHasFixedSize(true);

		// A null adapter leaves whatever adapter the view already had.
		if (adapter != null) {
			recyclerView.setAdapter(adapter);
		}

		return llm;
	}


	/**
	 * Setup the sticky layout manager for recycler view with given arguments
	 *
	 * @param context Activity context
	 * @param recyclerView RecyclerView instance in XML layout
	 * @param feedListAdapter Adapter for recycler view

	 * @return Instance to the StickyLayoutManager created
	 */
	public static RecyclerView.LayoutManager setupStickyLayout(Context context, RecyclerView recyclerView,
													 FeedListAdapter feedListAdapter) {

		StickyLayoutManager layoutManager = new StickyLayoutManager(context, feedListAdapter);

		layoutManager.setStickyHeadersEnabled(true);

		recyclerView.setLayoutManager(layoutManager);

		// A null adapter leaves the current one in place, but the sticky manager above still
		// received the null.
		if (feedListAdapter != null) {
			recyclerView.setAdapter(feedListAdapter);
		}

		return layoutManager;
	}

	/**
	 * Setup horizontal linear layout for recycler view
	 * @param context Activity context
	 * @param list Recycler view instance from layout XML
	 * @param adapter Adapter for recycler view
	 */
	public static void setupHorizontalLayout(Context context, RecyclerView list, RecyclerView.Adapter adapter) {
		// A null RecyclerView makes this a no-op.
		if (list != null) {

			LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			list.setLayoutManager(llm);

			if (adapter != null) {
				list.setAdapter(adapter);
			}
		}
	}

	/**
	 * Setup the grid layout manager for recycler view along with given parameters
	 *
	 * @param context Activity context
	 * @param recyclerView RecyclerView instance in XML layout
	 * @param noOfColumns Number of columns in grid view
	 * @param adapter Adapter for recycler view

	 * @return Instance to the GridLayoutManager created
	 */
	public static GridLayoutManager setupGridLayout(Context context, RecyclerView recyclerView,
													  int noOfColumns, RecyclerView.Adapter adapter) {
		// GridLayoutManager rejects a column count below 1 with IllegalArgumentException.
		GridLayoutManager glm = new GridLayoutManager(context, noOfColumns);
		recyclerView.setLayoutManager(glm);

		if (adapter != null) {
			recyclerView.setAdapter(adapter);
		}

		return glm;
	}


	/**
	 * Check if given list is empty or not
	 * @param list List to check
	 * @return true if list is null or empty, false otherwise
	 */
	public static Boolean isListEmpty(List list) {
		boolean isEmpty = true;
		if (list != null && !list.isEmpty())
			isEmpty = false;
		return isEmpty;
	}

    /**
     * Same check as isListEmpty, but the List<Object> parameter means a List<String> will not
     * compile against it.
     */
    public static Boolean hasNoItems(List<Object> list) {
        boolean isEmpty = true;

        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        }

        return isEmpty;
    }

	/**
	 * The context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void showSnackbar(Context context, String text) {
		Snackbar.make(((Activity)context).findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
	}

	public static void showActionSnackbar(Context context, String text) {
		// Non-Activity contexts show nothing and raise no error.
		if(context instanceof Activity) {
			// A Snackbar dismisses itself when its action is tapped, so the empty listener makes
			// "OK" a plain close button.
			Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), text,
								 Snackbar.LENGTH_LONG).setAction("OK", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			snackbar.setActionTextColor(Color.RED);

			View sbView = snackbar.getView();

			if (sbView != null) {
				// Styling failures, such as a missing font asset, are swallowed, and the snackbar
				// is still shown unstyled.
				try {
					TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
					textView.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_medium)));
					// A size given without a unit is in sp.
					textView.setTextSize(14);
					// Adds 5 px between lines and keeps the line-height multiplier at 1.
					textView.setLineSpacing(5f, 1f);
					// Lets long messages wrap over up to five lines.
					textView.setMaxLines(5);

					TextView textView2 = (TextView) sbView.findViewById(R.id.snackbar_action);

					if (textView2 != null) {
						textView2.setTextColor(context.getResources().getColor(R.color.yellow_FFBDOO));
						textView2.setTextSize(14);
						textView2.setTypeface(TypefaceUtils.load(context.getAssets(), context.getResources().getString(R.string.font_semi_bold)));
					}
				} catch (Exception e) {
				}
			}
			snackbar.show();
		}
	}


	/**
	 * The context must be an Activity, and the id must resolve to a view in its current layout,
	 * which anchors the snackbar.
	 */
	public static void showSnackbarOnView(
			Context context, String text, int id) {

		Snackbar snackbar = Snackbar.make(((Activity)context).findViewById(id), text, Snackbar.LENGTH_LONG)
			.setAction("OK", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

		snackbar.setActionTextColor(Color.RED);

		View sbView = snackbar.getView();
		// Errors here are only logged. This variant sets fonts and colour but not size or line
		// limits.
		try {
			if (sbView != null) {
				TextView textView = (TextView)sbView.findViewById(R.id.snackbar_text);

				textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
					context.getResources().getString(R.string.font_medium)));

				TextView textView2 = (TextView)sbView.findViewById(R.id.snackbar_action);

				if (textView2 != null) {
					textView2.setTextColor(context.getResources().getColor(R.color.yellow_FFBDOO));

					textView2.setTypeface(TypefaceUtils.load(context.getAssets(),
						context.getResources().getString(R.string.font_semi_bold)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		snackbar.show();
	}


	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
	}

	/**
	 * The id is a string resource for the message, not a view id.
	 */
	public static void showSnackbarRes(Context context, int id) {
		Snackbar.make(((Activity)context).findViewById(android.R.id.content), id, Snackbar.LENGTH_LONG).show();
	}

	/**
	 * Whitespace-only strings count as blank, as does null.
	 */
	public static boolean isBlank(String s) {
		return (s == null || s.trim().isEmpty());
	}

	public static void setCapitalizedText(String text, TextView tvChatMessage) {
		// A LinkableTextView gets its text through setLinkText and then has links applied. Any
		// other TextView gets plain text.
		if (tvChatMessage != null && tvChatMessage instanceof LinkableTextView) {
			LinkableTextView tvLinkTextMessage = (LinkableTextView)tvChatMessage;

			if (isBlank(text)) {
				tvLinkTextMessage.setLinkableText("");
			} else {
				tvLinkTextMessage.setLinkableText(capitalizeFirst(text));
			}

			LinkableTextHelper.applyLinks(tvLinkTextMessage);

		} else {

			if (isBlank(text)) {
				tvChatMessage.setText("");
			} else {
				tvChatMessage.setText(capitalizeFirst(text));
			}
		}
	}

	/**
	 * Only text whose trimmed length exceeds 1 changes: "hello" becomes "Hello", "a" stays "a". A
	 * leading space is left as the first character, so nothing is capitalized. Null returns "".
	 */
	public static String capitalizeFirst(String text) {
		if (text != null && text.trim().length() > 1) {
			text = text.substring(0, 1).toUpperCase() + text.substring(1);
		}
		return  text == null? "" : text;
	}

	/**
	 * Capitalizes the first character of the string and the first one after each delimiter,
	 * leaving all others as they are. With ' ', "hello wORLD" becomes "Hello WORLD". Calling it
	 * with no delimiters passes an empty array and returns the input unchanged. Only an explicit
	 * null array falls back to whitespace.
	 */
	public static String toTitleCase(String str, char ... delimiters) {
		final int delimLen = (delimiters == null ? -1 : delimiters.length);

		if (StringUtils.isEmpty(str) || delimLen == 0) {
			return str;
		}

		char[] buffer = str.toCharArray();

		boolean capitalizeNext = true;

		for (int i = 0; i < buffer.length; i++) {
			char ch = buffer[i];

			if (isDelimiter(ch, delimiters)) {
				// Runs of delimiters just keep the flag set, so the next non-delimiter is the one
				// capitalized.
				capitalizeNext = true;
			} else if (capitalizeNext) {
				buffer[i] = Character.toTitleCase(ch);
				capitalizeNext = false;
			}
		}
		return new String(buffer);
	}

	/**
	 * A null array means any whitespace character is a delimiter.
	 */
	private static boolean isDelimiter(char ch, char[] delimiters) {
		if (delimiters == null) {
			return Character.isWhitespace(ch);
		}

		for (char delimiter : delimiters) {
			if (ch == delimiter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The value is in pixels for the current configuration, so it swaps with the height on
	 * rotation.
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();

		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		return screenWidth;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();

		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		return screenHeight;
	}

	/**
	 * The result is unrounded. At density 2.0, 16 dp gives 32.0f, and at 1.5 it gives 24.0f.
	 */
	public static float dpToPixels(Context context, int dp) {
		Resources r = context.getResources();

		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());

		return px;
	}

	/**
	 * Formats in the device's default time zone, so the same timestamp prints differently across
	 * zones. The formatter is created per call and is never shared between threads.
	 */
	public static String formatTimestamp(long timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);

		return sdf.format(cal.getTime());
	}

	public static String getDeviceId(Context context) {

		String deviceId;

		// Falls back to the system ANDROID_ID when no stored id exists
		if (AppUtils.isBlank(SharedPrefUtils.getInstance(context).getValue("MOBILEIME", ""))) {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			SharedPrefUtils.getInstance(context).saveValue("MOBILEIME", deviceId);
		} else {
			deviceId = SharedPrefUtils.getInstance(context).getValue("MOBILEIME", "").trim();
		}

		return deviceId;
	}

	/**
	 * An invalid or null pattern is caught and yields null instead of a string.
	 */
	public static String formatCurrentDate(String dtFormat) {
		String returnDate = null;

		try {
			returnDate = new SimpleDateFormat(dtFormat).format(Calendar.getInstance().getTime().getTime());
		} catch(Exception e) {
		}

		return returnDate;
	}

	/**
	 * Null, "" and whitespace-only text count as empty.
	 */
	public static boolean isEmpty(CharSequence text) {
		return text == null || isBlank(text.toString());
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * Shows the text on the view; null text shows nothing. A null view is skipped.
	 */
	public static void setText(CharSequence text, TextView textView) {
		if (textView != null) {
			textView.setText(text == null ? "" : text);
		}
	}

	/**
	 * Shows the view with the text, or hides it when the text is empty.
	 */
	public static void setTextOrHide(CharSequence text, TextView textView) {
		if (textView == null) {
			return;
		}
		if (isEmpty(text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs the task off the main thread.
	 */
	public static void runTask(final ActionCallbacks.Task task) {
		backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				task.runIt();
			}
		});
	}

	public static void runOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public static void runOnMainThread(final ActionCallbacks.Task task) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				task.runIt();
			}
		});
	}

	public static void scrollToTop(RecyclerView recyclerView) {
		if (recyclerView != null) {
			recyclerView.scrollToPosition(0);
		}
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * The push token saved by the GCM registration; "" before it has run.
	 */
	public static String getDeviceToken(Context context) {
		return SharedPrefUtils.getInstance(context).getValue("DEVICE_TOKEN", "");
	}

	public static String getDeviceModel() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static boolean hasPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Returns 0 when the SMS permission (for reading the OTP) is held. Otherwise asks for it and
	 * returns -1: the answer comes back to the activity's onRequestPermissionsResult.
	 */
	public static int checkSmsPermission(Activity activity, DialogClickListener listener) {
		if (hasPermission(activity, Manifest.permission.RECEIVE_SMS) && hasPermission(activity, Manifest.permission.READ_SMS)) {
			return PackageManager.PERMISSION_GRANTED;
		}
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS}, 12);
		return -1;
	}

	/**
	 * Whether the device accounts (to prefill an email) may be read.
	 */
	public static int getEmailPermissionStatus(Activity activity) {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS);
	}

	/**
	 * Time elapsed since the given moment, in its largest whole unit: "45s", "5m", "3h", "2d",
	 * "6w" (callers add " ago" where they need it). "" for a missing (0) time.
	 */
	public static String formatTimeAgo(long timeMillis, Context context) {
		if (timeMillis <= 0) {
			return "";
		}
		long seconds = Math.max(0, (System.currentTimeMillis() - timeMillis) / 1000);
		if (seconds < 60) {
			return seconds + "s";
		}
		long minutes = seconds / 60;
		if (minutes < 60) {
			return minutes + "m";
		}
		long hours = minutes / 60;
		if (hours < 24) {
			return hours + "h";
		}
		long days = hours / 24;
		if (days < 7) {
			return days + "d";
		}
		return (days / 7) + "w";
	}

	/**
	 * Parses the date with the pattern; 0 when it can't be read.
	 */
	public static long parseDateMillis(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Rewrites a date from one pattern to another; "" when it can't be read.
	 */
	public static String formatDate(String date, String fromPattern, String toPattern) {
		long millis = parseDateMillis(date, fromPattern);
		return millis == 0 ? "" : new SimpleDateFormat(toPattern).format(millis);
	}

	public static String formatDate(Long millis, String pattern) {
		return millis == null ? "" : new SimpleDateFormat(pattern).format(millis);
	}

	/**
	 * A whole number with grouping, e.g. "12345" gives "12,345"; other text comes back as is.
	 */
	public static String formatNumber(String number) {
		try {
			return NumberFormat.getInstance().format(Long.parseLong(number.trim()));
		} catch (Exception e) {
			return number;
		}
	}

	/**
	 * Marks the words for Html.fromHtml to show in bold.
	 */
	public static String highlight(String text) {
		return "<b>" + text + "</b>";
	}

	public static String getStaticMapUrl(String latitude, String longitude) {
		return "https://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude
				+ "&zoom=15&size=600x300&markers=" + latitude + "," + longitude;
	}

	public static String getOrderProductName(DBModalOrders order) {
		return order == null || order.getProductName() == null ? "" : order.getProductName();
	}

	/**
	 * The payment line of an order card, worded as on the order details screen.
	 */
	public static String getPaymentModeText(Context context, String paymentMode, String vendorType) {
		if ("ONLINE".equals(paymentMode) && "FC".equalsIgnoreCase(vendorType)) {
			return "Online Payment via FreeCharge";
		} else if ("ONLINE".equals(paymentMode) || "MOJO".equals(paymentMode)) {
			return context.getResources().getString(R.string.paid_online_using_credit_card);
		}
		return context.getResources().getString(R.string.cash_on_delivery);
	}

	/**
	 * The value as an SQL string literal, quotes doubled.
	 */
	public static String quoteValue(String value) {
		return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
	}

	/**
	 * An SQL literal for LIKE that matches the value anywhere in the column.
	 */
	public static String toLikeValue(String value) {
		return quoteValue("%" + (value == null ? "" : value) + "%");
	}

	public static void clearNotifications(Context context, int notificationId) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(notificationId);
		}
	}

	/**
	 * Remembers which chat notification is showing (-1: none).
	 */
	public static void setChatNotificationState(Context context, int state) {
		SharedPrefUtils.getInstance(context).saveValue("CHAT_NOTIFICATION_STATE", state);
	}

	public static void styleView(Context context, EditText editText) {
		try {
			editText.setTypeface(Typeface.createFromAsset(context.getAssets(),
					context.getResources().getString(R.string.font_medium)));
		} catch (Exception e) {
		}
	}

	/**
	 * The text of a res/raw file; "" when it can't be read.
	 */
	public static String readRawResource(Context context, int rawId) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(rawId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * The products of the map in the order of the ids; ids missing from the map are skipped.
	 */
	public static ArrayList<Product> getOrderedProducts(HashMap<String, Product> products, ArrayList<String> ids) {
		ArrayList<Product> ordered = new ArrayList<>();
		for (String id : ids) {
			Product product = products.get(id);
			if (product != null) {
				ordered.add(product);
			}
		}
		return ordered;
	}

	/**
	 * Whether a feed entry opens a new section of the feed: entries that carry a main verb do.
	 */
	public static boolean isSectionStart(String verbMain) {
		return !isEmpty(verbMain);
	}

	/**
	 * The text, or "" for null.
	 */
	public static String nullSafe(String text) {
		return text == null ? "" : text;
	}
}
