package net.ixvotor.h1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.a.a.a_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;

/**
 * Sets up the image loader once and hands it out. Images are cached on disk in external
 * storage's "h1Caches", named by the same hash-code generator WelcomeActivity copies the bundled
 * images with, so those copies are found there as if downloaded.
 */
public final class ImageLoader {

	private static final String CACHE_FOLDER = "h1Caches";

	private static ImageLoader instance;
	private static DisplayImageOptions defaultOptions;
	private static DisplayImageOptions frameOptions;
	private static a_2 httpClient;
	private static File cacheDir;

	private final com.nostra13.universalimageloader.core.ImageLoader uil;

	private ImageLoader(com.nostra13.universalimageloader.core.ImageLoader uil) {
		this.uil = uil;
	}

	/**
	 * Options for most images: kept in memory and on disk.
	 */
	private static DisplayImageOptions buildDefaultOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	/**
	 * The loader, configured on first use and again whenever external storage has moved (so the
	 * disk cache stays where WelcomeActivity copies to).
	 */
	private static synchronized com.nostra13.universalimageloader.core.ImageLoader configure(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader
				.getInstance();
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + CACHE_FOLDER);
		// Re-initialises when the cache path has changed; destroy comes first because init on an
		// already initialised loader is ignored.
		if (!uil.isInited() || !dir.equals(cacheDir)) {
			if (uil.isInited()) {
				uil.destroy();
			}
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.diskCache(new LocalFilesUncached(dir))
					.defaultDisplayImageOptions(buildDefaultOptions()).build();
			uil.init(config);
			// Set only after init, so the next call compares against the cache in use.
			cacheDir = dir;
		}
		return uil;
	}

	/**
	 * Returns the library's shared loader, not this wrapper.
	 */
	public static synchronized com.nostra13.universalimageloader.core.ImageLoader getImageLoader(Context context) {
		return configure(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader uil = configure(context);
		if (instance == null) {
			// The wrapper is made once; the library's getInstance always returns the same object,
			// so after a re-init it still wraps the live loader.
			instance = new ImageLoader(uil);
		}
		return instance;
	}

	public static synchronized DisplayImageOptions getDefaultOptions() {
		if (defaultOptions == null) {
			// Built once, with the same settings as the loader's default options.
			defaultOptions = buildDefaultOptions();
		}
		return defaultOptions;
	}

	/**
	 * Options for photo thumbnails in a grid frame: local files, scaled to the cell, kept in
	 * memory only.
	 */
	public static synchronized DisplayImageOptions getFrameOptions() {
		if (frameOptions == null) {
			// RGB_565 uses half the memory of ARGB_8888 but has no alpha; EXACTLY scales each
			// thumbnail down to its cell.
			frameOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
					.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return frameOptions;
	}

	/**
	 * The HTTP client; it answers on the main thread.
	 */
	public static synchronized a_2 getHttpClient() {
		if (httpClient == null) {
			httpClient = new a_2();
		}
		return httpClient;
	}

	/**
	 * Loads the image at uri on the calling thread; null when it can't be loaded.
	 */
	public final Bitmap getBitmap(String uri) {
		// Blocks until the image is decoded, so it should not be called on the main thread.
		return uil.loadImageSync(uri);
	}

	public final void display(String uri, ImageView view) {
		uil.displayImage(uri, view);
	}

	public final void display(String uri, ImageView view, ImageLoadingListener listener) {
		uil.displayImage(uri, view, listener);
	}

	/**
	 * The disk cache; local files are read where they are, never kept as copies, so a file written
	 * again under the same name (the crop output "cropped") loads as it is now.
	 */
	private static final class LocalFilesUncached extends UnlimitedDiskCache {
		LocalFilesUncached(File dir) {
			// No reserve folder; HashCodeFileNameGenerator names a file by the URI's hashCode, so
			// one URI always maps to one file name.
			super(dir, null, new HashCodeFileNameGenerator());
		}

		@Override
		public File get(String imageUri) {
			// Null makes the loader read a file: URI directly instead of a cached copy.
			return imageUri.startsWith("file:") ? null : super.get(imageUri);
		}

		@Override
		public boolean save(String imageUri, java.io.InputStream in, IoUtils.CopyListener listener)
				throws java.io.IOException {
			// False tells the loader that nothing was cached for a file: URI.
			return !imageUri.startsWith("file:") && super.save(imageUri, in, listener);
		}
	}

	/**
	 * Frees the decoded images kept in memory.
	 */
	public final void release() {
		// Clears only memory; files in the disk cache stay.
		uil.clearMemoryCache();
	}
}
