/*
 * Splash screen that shows a startup image and prepares local data. onCreate picks a remote splash
 * image when now falls inside a stored start and end window, and uses the bundled welcome drawable
 * otherwise. It then issues several GET requests and starts background threads. loadLocalData
 * parses the bundled JSON assets into the list fields and copies their images into an h1Caches
 * folder on external storage under hashed names. It also compares the Umeng online parameters with
 * the last values kept in AppConfig and sets the matching flags.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.analytics.MobclickAgent;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.ItemParser;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.InputGroup;
import net.ixvotor.decoration.DecorationItem;
import net.ixvotor.decoration.FontType;
import net.ixvotor.decoration.FontTypeParser;
import net.ixvotor.decoration.Material;
import net.ixvotor.decoration.MaterialGroup;
import net.ixvotor.decoration.SuperGroup;
import net.ixvotor.h1.net.HttpUtil;
import net.ixvotor.h1.net.QueryBuilder;
import net.ixvotor.h1.util.AssetFileUtil;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class WelcomeActivity extends Activity {
    /**
     * The four raw lists are set by loadLocalData: the first group's decorations, the flattened
     * materials, the custom text items and the font types. copyAssets iterates all of them, so
     * they must be set before it runs.
     */
    ArrayList decorations;
    ArrayList fontTypes;
    ArrayList materials;
    ArrayList customInputs;

    ImageView splashView;
    Context context;
    SplashHandler splashHandler;
    /**
     * Maps base URL plus asset name to a file name taken from the string's hash code, so each URL
     * gets one fixed file in cacheDir.
     */
    HashCodeFileNameGenerator encoder;
    /**
     * Path of the h1Caches folder on external storage, set in onCreate. Every copyAsset target is
     * built from it.
     */
    private String cacheDir;

    /**
     * Collects only the first MaterialGroup's materials from each SuperGroup, in list order. A
     * SuperGroup with no groups throws IndexOutOfBoundsException, and an empty input gives an
     * empty list.
     */
    static ArrayList flattenMaterials(ArrayList superGroups) {
        ArrayList materials = new ArrayList();
        for (int i = 0; i < superGroups.size(); i++) {
            SuperGroup superGroup = (SuperGroup) superGroups.get(i);
            MaterialGroup inner = (MaterialGroup) superGroup.getGroups().get(0);
            materials.addAll(inner.getMaterials());
        }
        return materials;
    }

    /**
     * Copying happens only when FontStatusStore.isFirstTimeUse returns false. In that case every
     * listed image is written again, even one already cached. Each font copies two images,
     * getSrcOn and then getSrc, both as type 3.
     */
    final void copyAssets() {
        if (!FontStatusStore.isFirstTimeUse(context)) {
            // The folder is created before any copy so that each output file has a parent. If
            // mkdirs fails, each copy later fails with an IOException that copyAsset logs.
            File file = new File(cacheDir + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            for (Decoration e : (ArrayList<Decoration>) decorations) {
                copyAsset(0, e.getSrc());
            }
            for (Material e : (ArrayList<Material>) materials) {
                copyAsset(1, e.getSrc());
            }
            for (DecorationItem e : (ArrayList<DecorationItem>) customInputs) {
                copyAsset(2, e.getSrc());
            }
            for (FontType e : (ArrayList<FontType>) fontTypes) {
                copyAsset(3, e.getSrcOn());
                copyAsset(3, e.getSrc());
            }
        }
    }

    /**
     * The type picks the base URL and the asset folder: 0 and 2 use decorationBaseUrl with
     * "deco/", 1 uses headersBaseUrl with "materials/", 3 uses fontsBaseUrl with "fontimgs/". Any
     * other type leaves the stream null, so the read throws NullPointerException.
     */
    private void copyAsset(int type, String name) {

        String base = "";

        switch (type) {
            case 0:
                base = AppConfig.decorationBaseUrl;
                break;
            case 1:
                base = AppConfig.headersBaseUrl;
                break;
            case 2:
                base = AppConfig.decorationBaseUrl;
                break;
            case 3:
                base = AppConfig.fontsBaseUrl;
                break;
            default:
        }

        try {
            // Types 0 and 2 share decorationBaseUrl, so the same name under either type writes the
            // same file.
            File file = new File(cacheDir + File.separator + encoder.generate(base + name));
            // An existing file is deleted first, so each call replaces the cached copy.
            if (file.exists()) {
                file.delete();
            }
            InputStream localImageStream = null;
            switch (type) {
                case 0:
                    localImageStream = getAssets().open("deco/" + name);
                    break;
                case 1:
                    localImageStream = getAssets().open("materials/" + name);
                    break;
                case 2:
                    localImageStream = getAssets().open("deco/" + name);
                    break;
                case 3:
                    localImageStream = getAssets().open("fontimgs/" + name);
                    break;
                default:
            }
            FileOutputStream localFileOutputStream;
            try {
                localFileOutputStream = new FileOutputStream(cacheDir + File.separator
                        + encoder.generate(base + name));
            } catch (IOException e) {
                // If the output file cannot be opened, the asset stream is closed before the
                // exception is rethrown, so it is not left open.
                localImageStream.close();
                throw e;
            }
            // Copies in 8 KB chunks. read returns -1 only at the end of the asset, and a
            // zero-length read writes nothing.
            byte[] buffer = new byte[8192];
            try {

                int len;
                while ((len = localImageStream.read(buffer)) != -1) {
                    localFileOutputStream.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed even when a read fails, the asset first, so a failing
                // flush or close leaves it closed. Such an IOException is caught by the handler below.
                localImageStream.close();
                localFileOutputStream.flush();
                localFileOutputStream.close();
            }
        } catch (IOException e1) {
            // Any IOException ends here as a single warning: from opening the asset, creating the
            // file, copying or closing. The method then returns normally, so copyAssets goes on to
            // the next image.
            L.w("Can't copy test image onto SD card");
        }

    }

    // Parses the bundled JSON assets, copies their images to the cache and reads the Umeng online parameters.
    static void loadLocalData(WelcomeActivity activity) {
        // Each readText result is parsed at once. If decoration.json yields no groups, the get(0)
        // below throws IndexOutOfBoundsException.
        ArrayList groups = InputGroup.parseDecorationGroups(AssetFileUtil.readText(activity.context, "decoration.json"));
        ArrayList decorations = new ArrayList();
        // Only the first InputGroup's decorations are kept.
        decorations.addAll(((InputGroup) groups.get(0)).getDecorations());
        activity.decorations = decorations;
        activity.materials = flattenMaterials(
                (ArrayList) SuperGroup.parseSuperGroups(AssetFileUtil.readText(activity.context, "materials.json")));
        activity.customInputs = ItemParser.parseTextDecorations(AssetFileUtil.readText(activity.context, "custominput.json"));
        activity.fontTypes = FontTypeParser.parseItems(AssetFileUtil.readText(activity.context, "fonttypes.json"));
        // copyAssets must follow the four assignments above because it iterates all four lists.
        activity.copyAssets();
        MobclickAgent.updateOnlineConfig(activity.context);
        String newDeco = MobclickAgent.getConfigParams(activity.context, "new_deco");
        // Example: with lastNewDeco X and a fetched value Y, HAS_UMENG_DECO becomes true. A later
        // call that fetches Y again sets it false, because lastNewDeco is updated right below.
        // equals is called on the fetched value, so it must not be null.
        if (!newDeco.equals(AppConfig.lastNewDeco)) {
            AppConfig.HAS_UMENG_DECO = true;
        } else {
            AppConfig.HAS_UMENG_DECO = false;
        }
        AppConfig.lastNewDeco = newDeco;
        String newMaterial = MobclickAgent.getConfigParams(activity.context, "new_material");
        // Same rule as the decoration flag, compared against lastNewMaterial.
        if (!newMaterial.equals(AppConfig.lastNewMaterial)) {
            AppConfig.HAS_UMENG_MATERIAL = true;
        } else {
            AppConfig.HAS_UMENG_MATERIAL = false;
        }
        AppConfig.lastNewMaterial = newMaterial;
        Log.i("ZZZ", "Constants.HAS_UMENG_DECO==" + AppConfig.HAS_UMENG_DECO);
        // Same isFirstTimeUse-false condition as copyAssets. In that case the bundled decoration
        // and font JSON are written out again as decoration2502 and fonttypes2502 through
        // FontAssetReader.writeFile.
        if (!FontStatusStore.isFirstTimeUse(activity.context)) {
            String decorationJson = AssetFileUtil.readText(activity.context, "decoration.json");
            FontAssetReader.writeFile(activity.context, "decoration2502", decorationJson);
            String fontTypesJson = AssetFileUtil.readText(activity.context, "fonttypes.json");
            FontAssetReader.writeFile(activity.context, "fonttypes2502", fontTypesJson);
        }
    }

    /**
     * The URL is prefix + path. The result goes to WelcomeImageListener.
     */
    static void loadSplashImage(WelcomeActivity activity, String prefix, String path) {
        // The loader comes from the app's ImageLoader helper for this context and is used with its
        // default options.
        com.nostra13.universalimageloader.core.ImageLoader loader = ImageLoader.getImageLoader(activity.context);
        String url = prefix + path;
        loader.loadImage(url, ImageLoader.getDefaultOptions(), new WelcomeImageListener(activity));
    }

    // Downloads the materials JSON and stores it locally.
    static void saveMaterials(WelcomeActivity activity) {
        // Any failure in building the URL, downloading or writing is only printed, and the method
        // returns normally.
        try {
            QueryBuilder builder = new QueryBuilder();
            builder.setUrl(AppConfig.materialsJsonUrl);
            String json = HttpUtil.download(builder.toString());
            FontAssetReader.writeFile(activity.context, "materials2502", json);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // context is this activity. The static helpers reach it through activity.context.
        context = this;
        splashHandler = new SplashHandler(this);
        encoder = new HashCodeFileNameGenerator();
        // All copyAsset targets sit under this path, so they depend on external storage being
        // present and writable.
        cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "h1Caches";

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels is saved through FontStatusStore on every launch.
        FontStatusStore.setScreenWidth(context, dm.widthPixels);
        splashView = (ImageView) findViewById(R.id.welcome_bg);
        // A start of -1 means no splash window is stored. end is read anyway but is used only when
        // start is set.
        long start = FontStatusStore.getStartDay(context);
        long end = FontStatusStore.getEndDay(context);
        if (start != -1) {
            Calendar now = Calendar.getInstance();
            Calendar sday = Calendar.getInstance();
            Calendar eday = Calendar.getInstance();
            sday.setTimeInMillis(start);
            eday.setTimeInMillis(end);
            // Both ends are inclusive because the comparisons are by time in milliseconds.
            // Example: with start at day 1 00:00 and end at day 3 00:00, the remote image shows up
            // to exactly day 3 00:00, and the welcome drawable shows after that.
            if (now.compareTo(sday) >= 0 && now.compareTo(eday) <= 0) {
                // The remote image is headersBaseUrl plus the stored splash image name. It is
                // displayed as the ImageView's content, while both fallbacks below set a
                // background drawable instead.
                ImageLoader.getImageLoader(context).displayImage(
                        AppConfig.headersBaseUrl + FontStatusStore.getSplashImage(context), splashView);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.welcome);
                splashView.setBackgroundDrawable(drawable);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.welcome);
            splashView.setBackgroundDrawable(drawable);
        }
        ImageLoader.getHttpClient().a(com.a.a.c.b.d.GET, AppConfig.splashUrl, new ImageConfigHandler(this));
        ImageLoader.getHttpClient().a(com.a.a.c.b.d.GET, AppConfig.collocationUrl, new DecorationResponseHandler(this));
        new CacheInitThread(this).start();
        ImageLoader.getHttpClient().a(com.a.a.c.b.d.GET, AppConfig.decorationsJsonUrl, new DecorationSaveHandler(this));
        ImageLoader.getHttpClient().a(com.a.a.c.b.d.GET, AppConfig.fontJsonUrl, new FontTypesSaveHandler(this));
        new Thread(new MaterialsInitRunnable(this)).start();
        // SplashDelayThread is started last, after every request and thread above has been
        // launched.
        new SplashDelayThread(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume each report to MobclickAgent after calling the superclass, keeping
        // the Umeng session calls paired.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
