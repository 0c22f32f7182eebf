/*
 * Loads remote, URI, resource and camera images into ImageViews, and copies image data between
 * URIs, files and bitmaps. Most loaders follow one path: a URL template holding the
 * [TRANSFORMATION] token is filled by applyTransformation at a quality level, a blank path is
 * replaced, and Picasso fits the image into a fixed square box. Some loaders use Universal Image
 * Loader instead, either by API level or with the shared displayOptions. Most loaders catch and
 * print exceptions rather than throwing them. loadCameraImage decodes on the background pool of
 * AppUtils and posts the bitmap back through its main-thread handler.
 */
package com.almevo.modules.com.appbase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import com.almevo.R;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.customcamera.utils.BitmapDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
	public static Uri defaultUri = null;
	/**
	 * Used only by loadImageWithOptions. The same drawable shows while loading, for an empty URI
	 * and on failure. Images are cached in memory and on disk. The displayer fades in over 600 ms
	 * only for images that came from the network, not for those read from the disk or memory
	 * cache.
	 */
	public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.loading_image).showImageForEmptyUri(R.drawable.loading_image).showImageOnFail(R.drawable.loading_image).cacheInMemory(true)
	.displayer(new FadeInBitmapDisplayer(600, true, false, false))
	.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
	.build();

	/**
	 * A blank path is swapped for a fixed non-blank string before loading, so neither library is
	 * handed an empty path.
	 */
	public static void loadImage(Context context, String path, ImageView view) {
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}

		try{
			// Up to API 22 Picasso fits the image inside 450x450 and only scales down: 1200x800
			// becomes 450x300, while 300x200 stays as it is. Newer versions hand the same 450x450
			// target size to ImageLoader.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			 Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(450, 450).centerInside()
					.onlyScaleDown()
					.into(view);
			} else {
				ImageLoader.getInstance().displayImage(path.toString(), view, new ImageSize(450, 450));
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Takes the same Picasso path as loadImage, but on every API level and with a 600x600 box.
	 */
	public static void loadImageLarge(Context context, String path, ImageView view) {
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			 Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(600, 600).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The path is replaced only when imageTransform is non-blank and holds the token; otherwise
	 * the caller's path is loaded. This uses quality 1 and a 450 box.
	 */
	public static void loadTransformedImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 1);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(450, 450).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Quality 2 with a 300x300 box.
	 */
	public static void loadTransformedSmallImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 2);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(300, 300).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * When there is no token, the URL is built from the plain path at screen width instead. Either
	 * way, Picasso then caps the image at 700x700.
	 */
	public static void loadTransformedXLImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0
				&& imageTransform.contains("[TRANSFORMATION]")) {
			path = applyTransformation(imageTransform, context, 4);
		} else {
			// The width never goes below 720: a 480 px screen asks for 720, and a 1080 px screen
			// asks for 1080.
			int dx = Math.max(AppUtils.getScreenWidth(context), 720);
			path = ChatUtility.getCloudinaryCustomUrl(dx, path);
		}

		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			 Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(700, 700).centerInside()
					.onlyScaleDown()
					.into(view);
		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Quality 3, with a box size chosen by the caller. For example, size 250 shows a 1000x500
	 * image as 250x125.
	 */
	public static void loadTransformedSizedImage(Context context, String path, ImageView view, int size,String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 3);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(size, size).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void loadImageWithIconPlaceholder(Context context, String path, ImageView view) {
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			 Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.x_icon_explore_46)
					.resize(300, 300).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same quality 2 as the small loader, but a larger 600x600 box.
	 */
	public static void loadTransformedMediumImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context,2);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(600, 600).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Quality 3 with a 600x600 box.
	 */
	public static void loadTransformedLargeImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 3);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					 .resize(600, 600).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Quality 1 with a 400x400 box.
	 */
	public static void loadTransformedCardImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 1);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(400, 400).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * There is no try/catch here, so exceptions from ImageLoader reach the caller.
	 */
	public static void loadImageWithOptions(Context context, String path, ImageView view) {
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		// The false argument tells the wrapper not to read the view's measured size.
		ImageViewAware imageViewAware = new ImageViewAware(view, false);

		ImageLoader.getInstance().displayImage(path, imageViewAware, displayOptions);
	}

	/**
	 * The caller supplies the placeholder drawable id. The box is 300x300.
	 */
	public static void loadImageWithPlaceholder(Context context, String path, ImageView view, int id) {
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}

		try{
			Picasso.with(context)
					.load(path)
					.placeholder(id)
					.resize(300, 300).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Quality 1 with a 200x200 box.
	 */
	public static void loadTransformedTinyImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 1);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(200, 200).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Quality 1. The box is fixed at 100x100.
	 */
	public static void loadTransformedMicroImage(Context context, String path, ImageView view,int size, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 1);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try{
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(100, 100).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * A null URI does nothing, so the view keeps whatever it showed before. A non-null URI takes
	 * the same API-level split as loadImage.
	 */
	public static void loadUriImage(Context context, Uri uri, ImageView view) {
		if(uri != null) {
			try{
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
					Picasso.with(context).load(uri).placeholder(R.drawable.loading_image).resize(450, 450).centerInside().onlyScaleDown().into(view);
				} else {
					ImageLoader.getInstance().displayImage(uri.toString(), view, new ImageSize(450, 450));
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null id loads the loading drawable itself. Any exception is swallowed silently.
	 */
	public static void loadResourceImage(Context context, Integer resourceId,  ImageView view){
		resourceId = resourceId==null ? R.drawable.loading_image : resourceId;
		try{
			Picasso.with(context).load(resourceId).placeholder(R.drawable.loading_image).into(view);
		} catch (Exception e){}
	}

	/**
	 * Blocks on network I/O, so it must run off the main thread, where Android rejects network
	 * calls. It returns null when the link is malformed, the request fails, or the stream cannot
	 * be decoded.
	 */
	public static Bitmap downloadBitmap(String link) {
		Bitmap bm = null;
		try {
			URL url = new URL(link);
			HttpURLConnection conn= (HttpURLConnection)url.openConnection();
			try {
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				try {
					bm = BitmapFactory.decodeStream(is);
				} finally {
					// The stream is closed before the connection is disconnected, and both happen
					// even if decoding throws.
					is.close();
				}
			} finally {
				conn.disconnect();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * Copies the content behind the URI into a "Treasure" directory. That directory is on external
	 * storage when it is mounted, and in the app's files directory otherwise. It returns the new
	 * file, or null if any step throws.
	 */
	public static File saveUriToFile(Uri uri, String fileName, Context context){
		File file = null;
		try {
			File sd = null;
			File data = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// We can read and write the media
				sd = Environment.getExternalStorageDirectory();
				data = new File(sd, "Treasure");
			} else {
				// Use the app's internal files directory instead
				data = new File(context.getFilesDir(),"Treasure");
			}

			if(data != null){
				if(data.exists()) data.delete();
				if(!data.exists()) data.mkdirs();

				File outFile = new File(data, fileName);
				InputStream in = context.getContentResolver().openInputStream(uri);
				try {
					OutputStream out = new FileOutputStream(outFile);
					try {
						byte[] buf = new byte[1024];
						int len;
						// read returns -1 at the end of the stream, which stops the 1 KB copy
						// loop.
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						out.close();
					}
				} finally {
					if (in != null) {
						in.close();
					}
				}
				return outFile;
			}
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static void loadTransformedHighImage(Context context, String path, ImageView view, String imageTransform) {
		if (imageTransform != null && imageTransform.trim().length() > 0) {
			if (imageTransform.contains("[TRANSFORMATION]")) {
				path = applyTransformation(imageTransform, context, 3);
			}
		}
		if (AppUtils.isBlank(path)) {
			path = "aa";
		}

		if (AppUtils.isBlank(path)) {
			path = "aa";
		}
		try {
			Picasso.with(context)
					.load(path)
					.placeholder(R.drawable.loading_image)
					.resize(450, 450).centerInside()
					.onlyScaleDown()
					.into(view);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decoding runs on the background executor. setImageBitmap must run on the main thread, so the
	 * result is posted there.
	 */
	public static void loadCameraImage(final Context context, final String path, final ImageView view) {
		AppUtils.runTask(new ActionCallbacks.Task() {

			@Override
			public void runIt() {
				final Bitmap b = BitmapDecoder.decode(path, context.getContentResolver(), 100);
				// When decoding gives no bitmap, the view is left untouched.
				if (b != null) {
					AppUtils.runOnMainThread(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(b);
						}
					});
				}
			}
		});

	}

	/**
	 * Replaces the token with a stored transformation chosen by quality: 1 thumb, 3 high, 4 XL,
	 * any other value medium. When the stored value for that level is null, a built-in default is
	 * used.
	 */
	public static String applyTransformation(String imageTransform, Context context, int quality) {
		// Without stored settings, the template comes back unchanged, with the token still in it.
		if(SharedPrefUtils.getInstance(context)!=null && SharedPrefUtils.getImageTransFormation()!=null) {
			if (quality == 1) {
				if(SharedPrefUtils.getImageTransFormation().gettThumb() !=null){
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							SharedPrefUtils.getImageTransFormation().gettThumb());
				}else{
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							"f_auto,fl_lossy,q_auto:good/ar_1.0,c_crop/w_120");
				}
			} else if(quality == 3){
				if(SharedPrefUtils.getImageTransFormation().gettHigh() !=null){
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							SharedPrefUtils.getImageTransFormation().gettHigh());
				}else{
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							"f_auto,fl_lossy,q_auto:eco/ar_1.0,c_crop/w_640");
				}
			}else if(quality == 4){
				if(SharedPrefUtils.getImageTransFormation().gettXL() !=null){
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							SharedPrefUtils.getImageTransFormation().gettXL());
				}else {
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							"f_auto,fl_lossy,q_auto:good/w_720");
				}
			} else {
				// Quality 2, and any unlisted value, land in this branch.
				if(SharedPrefUtils.getImageTransFormation().gettMedium() !=null){
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							SharedPrefUtils.getImageTransFormation().gettMedium());
				}else {
					imageTransform = imageTransform.replace("[TRANSFORMATION]",
							"f_auto,fl_lossy,q_auto:eco/ar_1.0,c_crop/w_360");
				}
			}
		}

		return imageTransform;
	}


	/**
	 * Returns null only when opening the stream throws. Otherwise it returns options filled with
	 * outWidth, outHeight and outMimeType, which BitmapFactory sets to -1 when it cannot decode
	 * the image.
	 */
	public static BitmapFactory.Options readImageOptions(Context context, Uri selectedImage2) {
		BitmapFactory.Options options = null;
		try {
			// Reads only the image's size and type, not its pixels.
			InputStream stream = context.getContentResolver().openInputStream(selectedImage2);
			try {
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(stream, null, options);
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return options;
	}
}
