/*
 * Runs the avatar editing screen: the user sets a background picture on the shared static
 * AvatarView, layers decorations, frames and text on top of it, then saves the result and opens
 * the share screen. onCreate creates the image loader and registers this activity as an
 * AppNotifier observer, and init() then wires the views, reads the bundled group JSON into the
 * tabs and gallery, and requests the remote decoration list. Other screens post AppEvents that
 * arrive in update(). update() passes each event to the material, decoration, text, crop or login
 * paths. Downloads finish in callback classes that call back into the package-private methods such
 * as addBackground, addDecoration, showProfile and onPhotoCropped. State shared across these paths
 * includes groupInfos, avater, the reusable text item customInput, the font cache typefaceMap, and
 * the material list and index that turnLeft and turnRight step through.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.c.b.d;
import com.baidu.a.a.c;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.crop.ImageCropper;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.net.QueryBuilder;
import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.AuthResult;
import net.ixvotor.decoration.MediaInfo;
import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.DecorationItem;
import net.ixvotor.decoration.FontType;
import net.ixvotor.decoration.InputGroup;
import net.ixvotor.decoration.SuperGroup;
import net.ixvotor.decoration.MaterialGroup;
import net.ixvotor.decoration.Material;
import net.ixvotor.h1.util.AssetReader;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.ImageSaver;
import net.ixvotor.h1.util.NetworkUtil;
import net.ixvotor.h1.view.ColumnHorizontalScrollView;
import net.ixvotor.h1.view.ColumnLayout;
import net.ixvotor.app.widget.AvatarSlot;
import net.ixvotor.app.widget.AvatarView;
import net.ixvotor.app.widget.ColorSelectorView;
import net.ixvotor.app.widget.CustomInputView;
import net.ixvotor.app.widget.DecorationGalleryView;
import net.ixvotor.app.widget.FontTypeView;

public class MainActivity extends Activity implements View.OnClickListener, Observer {
    /**
     * Parsed decoration groups, set by initListData; getData and initDecorationGalleryView read
     * it, so it must be loaded before either runs.
     */
    private static ArrayList groupInfos;
    /**
     * Public and static so other classes can reach the current canvas; initView reassigns it each
     * time an instance of this activity is created.
     */
    public static AvatarView avater;
    /**
     * Same value as the literal case 2 in onActivityResult, which handles a picture result before
     * cropping.
     */
    private static final int CROP = 2;
    /**
     * STARTLOADING and SENSOR_SHAKE share the value 10, and update() matches type 10 through
     * STARTLOADING; any message path that also uses SENSOR_SHAKE would be handled as the loader
     * resume branch there.
     */
    private static final int STARTLOADING = 10;
    static final int SENSOR_SHAKE = 10;
    private TextView txt_input;
    private RelativeLayout rl_input;
    Button btn_queren;

    public ImageView shade_left;
    public ImageView shade_right;
    LinearLayout mRadioGroup_content;
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    private ImageView button_more_columns;
    RelativeLayout ll_more_columns;
    RelativeLayout rl_column;
    /**
     * MediaInfo tab descriptors, replaced by getData in initExtras; index i matches group i of
     * groupInfos and the tab view id set in initTabColumn.
     */
    ArrayList tabsClassify = new ArrayList();

    /**
     * Recreated as an empty map on every initTabColumn call.
     */
    private HashMap tabsMap;

    private CustomInputView customInputView;

    /**
     * A single text item reused for every text entry; initCustomInfo resets it to defaults and
     * onInputText or genTextImageByInputInfo add it to the canvas.
     */
    DecorationItem customInput;

    private FontTypeView fontTypeView;

    ImageView img_fake;
    ImageView img_loading;
    TextView txt_loading;
    private LinearLayout ly_loading;

    Vibrator vibrator;
    private LinearLayout ly_small_input;
    TextView tv_input;
    TextView txt_feedback;

    DecorationGalleryView decorationGalleryView;

    ImageView img_others;

    @SuppressWarnings("deprecation")
    private SensorManager sensorManager;
    int REQUEST_CODE;
    ImageView imageView_cover;
    TextView img_share;
    ImageView img_bendi;
    ImageView img_small;
    TextView txt_tmp;
    RelativeLayout rl_nothing;
    Context context;

    private ColorSelectorView colorSelectorView;
    private Dialog loadingDialog;
    /**
     * Built in initView with tag bt_matter_1; chooseDecoration reads any source containing
     * bt_matter_1 from the assets instead of the network.
     */
    Decoration bundledDecoration;

    Bitmap bmpCircle;
    /**
     * True after a share has saved the picture, so a repeated share reuses savePath; cleared when
     * a new picture is chosen or the frame is reset.
     */
    boolean isOld = false;
    private ColumnLayout layout1, layout2, layout3, layout4, layout5, layout6;
    private ArrayList layouts;
    /**
     * Asset folder prepended to tab icon names in initTabColumn, e.g. an icon name x.png is read
     * from deco/x.png.
     */
    private static String PREFIX = "deco/";

    static final int FLING_MIN_DISTANCE = 60;

    static final int FLING_MIN_VELOCITY = 100;
    GestureDetector mygesture;

    /**
     * 当前选中的页
     */
    private int columnSelectIndex = 0;

    /**
     * 屏幕宽度
     */
    private int mScreenWidth = 0;

    /**
     * Item宽度
     */
    private int mItemWidth = 0;



    View ly_top;

    /**
     * Mode 0 makes the share handler log per-decoration and frame events. The placeholder
     * rl_nothing is hidden once a background exists. The name given here is recorded as the source
     * id and later sent as the "materials" value of the frame event.
     */
    final void addBackground(Bitmap bm, String name) {
        AppConfig.mode = 0;

        rl_nothing.setVisibility(View.GONE);
        avater.setVisibility(View.VISIBLE);
        avater.setAvatarBitmap(bm);
        avater.setSourceId(name);

        avater.hasItems();

    }

    /**
     * When no background is set the hint text shakes, but the overlay is still added in either
     * case.
     */
    final void addDecoration(Bitmap bm, String imageName, int decoType, float scale) {
        if (avater.avatarBitmap == null)
            shakeText();
        avater.addImageOverlay(bm, imageName, scale);
    }

    /**
     * Unlike addDecoration, a frame is shown only when a background exists; otherwise only the
     * hint shakes.
     */
    final void addFrame(Bitmap bm, String imageFileName) {
        if (avater.avatarBitmap == null)
            shakeText();
        else
            avater.showImage(bm, imageFileName);
    }

    /**
     * The crop output always goes to the same cache file "cropped", so each crop replaces the
     * previous one; the result returns through onActivityResult as REQUEST_CROP or through events
     * 16 and 17.
     */
    private void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new ImageCropper(source).setOutput(outputUri).prepare().start(this);

    }

    /**
     * Sources containing bt_matter_1 or deco are bundled assets and are added synchronously. Any
     * other source is downloaded asynchronously and DecorationLoadCallback receives the bitmap.
     * For example, deco/star.png is read from the assets, while x.png is fetched from
     * decorationBaseUrl followed by x.png.
     */
    private void chooseDecoration(final Decoration deco) {
        String name = deco.getSrc();

        if (name.contains("bt_matter_1") || name.contains("deco")) {

            Bitmap bmp = AssetReader.readBitmap(this, deco.getSrc());
            addDecoration(bmp, deco.getTag(), deco.getAlign(), deco.getScale());
        } else {
            loader.loadImage(AppConfig.decorationBaseUrl + deco.getSrc(), new DecorationLoadCallback(this,deco));
        }

    }

    // 选择素材库
    private void chooseMaterial() {
        MobclickAgent.onEvent(context, "photo_src");
        startActivity(new Intent(this, GridActivity.class));
    }

    private void choosePic() {
        startActivity(new Intent(context, AlbumActivity.class));
    }

    private void frameArea() {
        rl_input.setVisibility(View.INVISIBLE);
        fontTypeView.setVisibility(View.INVISIBLE);
        customInputView.setVisibility(View.INVISIBLE);
        decorationGalleryView.setVisibility(View.INVISIBLE);
    }

    /**
     * With a font chosen and its file present locally, the typeface is decoded once per font name
     * and cached in typefaceMap, then the item is added and the method returns. A missing file or
     * a decoding exception falls through to loadFontImage, which has the server render the text.
     * With no font the item is added with its current typeface.
     */
    final void genTextImageByInputInfo() {
        FontType fontType = customInput.getItem();
        if (fontType != null) {
            File file = FontUtils.getFontFile(fontType.getName());
            if (file != null) {// 有字体文件
                try {
                    Typeface tmpFont = (Typeface) typefaceMap.get(fontType.getName());
                    if (tmpFont == null) {
                        tmpFont = Typeface.createFromFile(file);
                        typefaceMap.put(fontType.getName(), tmpFont);
                    }
                    customInput.setTypeface(tmpFont);
                    avater.addItem(customInput);
                    return;
                } catch (Exception e) {
                }
            }

            loadFontImage(fontType);
        } else {
            avater.addItem(customInput);
        }
    }

    /**
     * Turns each InputGroup into a MediaInfo with the same title, key and icon names, in the
     * same order, so tab index i matches group i.
     */
    public static ArrayList getData() {

        ArrayList tabs = new ArrayList();
        MediaInfo classify;

        // A null groupInfos throws here, so initListData must have parsed the groups first.
        for (InputGroup g : (ArrayList<InputGroup>) groupInfos) {
            classify = new MediaInfo();
            classify.displayName = g.getGroup();
            classify.key = g.getTag();
            classify.iconNormal = g.getSrcOff();
            classify.iconSelected = g.getSrcOn();
            tabs.add(classify);
        }

        return tabs;

    }

    /**
     * Issues a GET for the remote decoration list; NetDecorationCallback handles the response
     * asynchronously, after the bundled groups are already shown.
     */
    private void getNetDecorations() {
        a_2 client = ImageLoader.getHttpClient();

        client.a(d.GET, AppConfig.decorationListUrl, new NetDecorationCallback(this));
    }

    /**
     * Sends the access token and open id from the login result, plus pf=1 and code "0", as query
     * parameters to qqHeadUrl; QqProfileCallback handles the reply.
     */
    private void getQQHead(AuthResult response) {
        a_2 client = ImageLoader.getHttpClient();
        d method = d.GET;
        QueryBuilder params = new QueryBuilder();
        params.setUrl(AppConfig.qqHeadUrl);
        params.addElement("accesstoken", response.getAccessToken());
        params.addElement("openid", response.getOpenId());
        params.addIntElement("pf", 1);
        params.addElement("code", "0");
        Log.i("ZZZ", "=getServerHead==");

        client.a(method, params.toString(), new QqProfileCallback(this));
    }

    /**
     * Started by event 14; the login activity is expected to post the resulting code back as event
     * 12.
     */
    private void getWXHead() {
        context.startActivity(new Intent(context, WXOauthActivity.class));
    }

    /**
     * Handles event 12 by running AccessTokenTask with the received code off the UI thread.
     */
    private void getWXHead(String accessCode) {
        AccessTokenTask task = new AccessTokenTask(this,accessCode);
        task.execute();
    }

    /**
     * 获取屏幕宽度(像素)
     * 
     * @param activity
     * @return
     */
    public final static int getWindowsWidth(Activity activity) {
        // Width is read from the default display's metrics in the current orientation, so rotating
        // the device changes the value used for tab sizing.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.i("ZZZ", dm.widthPixels + "==" + dm.heightPixels);
        return dm.widthPixels;
    }

    /**
     * needsRefresh is cleared before loading, the opposite of the material paths, which set it. A
     * successful result with a null uri does nothing. Otherwise the cropped file is loaded through
     * the image loader as a file URI, and CropResultCallback receives the bitmap.
     */
    private void handleCrop(int resultCode, Uri uri) {
        avater.needsRefresh = false;
        if (resultCode == Activity.RESULT_OK) {
            if (uri != null) {
                loader.loadImage("file:///" + uri.getPath(), new CropResultCallback(this));
            }
        } else if (resultCode == ImageCropper.RESULT_ERROR) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * initView must run first because the later steps use the views, customInput and avater that
     * it sets up. initListData needs the font and input views, and initRandom may post a material
     * map to AppNotifier.
     */
    private void init() {
        initView();
        preparePush();
        initUMeng();
        initListData();

        initRandom();
    }

    private void initColumnData() {
        tabsClassify = getData();
    }

    /**
     * Defaults for a fresh text item: 3 characters, scale 0.4, text size 50, a 100 by 100 box and
     * a transparent placeholder image.
     */
    private void initCustomInfo() {
        customInput.setCharCount(3);
        customInput.setScale(.4f);
        customInput.setTag("ic_transparent");
        customInput.setSrc("ic_transparent.png");
        customInput.setTextSize(50);
        customInput.setAlign(1);
        customInput.setWidth(100);
        customInput.setHeight(100);
    }

    private void initDecorationGalleryView() {
        decorationGalleryView.load(groupInfos);
    }

    /**
     * Rebuilds the tab list from groupInfos, then builds the tab views and shows the guide on
     * first launch.
     */
    private void initExtras() {
        tabsClassify = getData();
        initTabs();
        initGuild();
    }

    /**
     * The flag is stored right after the guide starts, so it appears only once even if the user
     * leaves it at once.
     */
    private void initGuild() {
        boolean isGuideShown = FontStatusStore.isGuideShown(context);
        if (!isGuideShown) {
            Intent intent = new Intent(context, GuildActivity.class);
            startActivity(intent);
            FontStatusStore.markGuideShown(context);

        }
    }

    private void initListData() {
        // The bundled JSON asset is parsed before anything else here so the gallery and tabs can
        // be built from it without waiting for the network.
        String json = FontAssetReader.readAsset(context, "decoration2502");
        groupInfos = InputGroup.parseDecorationGroups(json);
        initDecorationGalleryView();

        initExtras();

        getNetDecorations();

        fontTypeView.load();
        fontTypeView.setListener(new FontTypeSelectListener(this));

        customInputView.load();
        customInputView.setListener(new TextInputConfirmHandler(this));
    }

    /**
     * Returns early when there is no random decoration or its tag is the literal string "null".
     * Otherwise it reads the bundled material catalogue and walks super groups, then groups, then
     * materials. For each material whose tag equals the random material's tag, it posts a map with
     * keys info and list, the same shape that update() reads for types 2 and 20.
     */
    private void initRandom() {

        if (AppConfig.randomDecoration == null || AppConfig.randomDecoration.getTag().equals("null"))
            return;
        NetworkUtil.log("Constants.randomDeco==" + AppConfig.randomDecoration.getSrc()
                + AppConfig.randomMaterial.getSrc());
        List<SuperGroup> randomList = SuperGroup.parseSuperGroups(FontAssetReader.readAsset(context, "materials2502"));
        NetworkUtil.log("1");
        if (randomList != null) {
            NetworkUtil.log("3");
            for (SuperGroup mc : randomList) {
                List<MaterialGroup> tmp = mc.getGroups();

                int tmpSize = tmp.size();
                for (int i = 0; i < tmpSize; i++) {
                    List<Material> materials = tmp.get(i).getMaterials();
                    for (Material material : materials) {
                        if (AppConfig.randomMaterial.getTag().equals(material.getTag())) {
                            NetworkUtil.log("4");

                            HashMap map = new HashMap();
                            map.put("info", material);
                            map.put("list", tmp.get(i).getMaterials());
                            AppNotifier.getInstance().postRandomMaterial(map);
                            break;
                        }
                    }
                }

            }

        } else {
            NetworkUtil.log("2");
        }

    }

    /**
     * Rebuilds all tabs, each mItemWidth wide; on a 1080 px screen each tab is 216 px. The
     * TextView id is set to the tab index, which TagTabClickListener can use to know which tab was
     * clicked.
     */
    private void initTabColumn() {
        // Clearing first lets this method run again, as setChangelView does, without duplicating
        // tabs.
        mRadioGroup_content.removeAllViews();
        int count = tabsClassify.size();
        mColumnHorizontalScrollView.setup(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right,
                ll_more_columns, rl_column);

        tabsMap = new HashMap();
        for (int i = 0; i < count; i++) {

            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.column_item, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mItemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_normal));
            layout.setLayoutParams(params);

            ImageView img = (ImageView) layout.findViewById(R.id.img);

            StateListDrawable selector = new StateListDrawable();
            Bitmap normal = AssetReader.readBitmap(this, PREFIX + ((MediaInfo) tabsClassify.get(i)).iconNormal);

            Bitmap selected = AssetReader.readBitmap(this, PREFIX + ((MediaInfo) tabsClassify.get(i)).iconSelected);
            BitmapDrawable bmpNormal = new BitmapDrawable(normal);
            BitmapDrawable bmpSelect = new BitmapDrawable(selected);
            // A StateListDrawable uses the first state that matches, so pressed or selected tabs
            // show the iconNormal bitmap and any other enabled tab shows iconSelected.
            selector.addState(new int[] { android.R.attr.state_pressed }, bmpNormal);
            selector.addState(new int[] { android.R.attr.state_selected }, bmpNormal);
            selector.addState(new int[] { android.R.attr.state_enabled }, bmpSelect);
            img.setBackgroundDrawable(selector);

            TextView tv = (TextView) layout.findViewById(R.id.tv_group_title);
            tv.setId(i);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setText(((MediaInfo) tabsClassify.get(i)).displayName);
            tv.setTextColor(this.getResources().getColorStateList(R.color.top_category_scroll_text_color));

            // Only the tab at columnSelectIndex starts selected; selectTab updates both the index
            // and the selection later.
            if (columnSelectIndex == i) {
                layout.setSelected(true);
            }
            layout.setOnClickListener(new TagTabClickListener(this));
            mRadioGroup_content.addView(layout, i, params);

        }

    }

    private void initTabs() {
        mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
        mScreenWidth = getWindowsWidth(this);
        // Integer division drops the remainder, so a 1082 px wide screen still gives 216 px tabs.
        mItemWidth = mScreenWidth / 5;// 一个Item宽度为屏幕的1/5

        mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
    
        ll_more_columns = (RelativeLayout) findViewById(R.id.ll_more_columns);

        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        shade_left = (ImageView) findViewById(R.id.shade_left);
        shade_right = (ImageView) findViewById(R.id.shade_right);
        // A tap on the more-columns area opens the text input panel through onClick.
        ll_more_columns.setOnClickListener(this);
        initTabColumn();
    }

    private void initUMeng() {
        UmengUpdateAgent.update(this);
        agent = new FeedbackAgent(context);
        agent.sync();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        img_bendi = (ImageView) findViewById(R.id.img_bendi);

        img_small = (ImageView) findViewById(R.id.img_small);
        rl_nothing = (RelativeLayout) findViewById(R.id.rl_nothing);
        img_share = (TextView) findViewById(R.id.txt_share);
        img_others = (ImageView) findViewById(R.id.img_others);

        rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        txt_tmp = (TextView) findViewById(R.id.txt_tmp);
        txt_input = (TextView) findViewById(R.id.tv_header);

        btn_queren = (Button) findViewById(R.id.btn_queren);
        img_fake = (ImageView) findViewById(R.id.img_fake);
        img_loading = (ImageView) findViewById(R.id.img_loading);
        txt_loading = (TextView) findViewById(R.id.txt_loading);
        ly_small_input = (LinearLayout) findViewById(R.id.ly_small_input);
        tv_input = (TextView) findViewById(R.id.tv_input);

        imageView_cover = (ImageView) findViewById(R.id.imageView_cover);
        // The cover starts visible; tapping it hides it and tapping img_small shows it again.
        imageView_cover.setVisibility(View.VISIBLE);
        customInputView = (CustomInputView) findViewById(R.id.cv_input);

        fontTypeView = (FontTypeView) findViewById(R.id.ftv_font);
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);
    

        ly_top = findViewById(R.id.ly_top);

        bmpCircle = BitmapFactory.decodeResource(getResources(), R.drawable.burn_mask);
        decorationGalleryView = (DecorationGalleryView) findViewById(R.id.dgv_demo);
        decorationGalleryView.setPageListener(new DecorationPageCallback(this));

        colorSelectorView = (ColorSelectorView) findViewById(R.id.color_selector);

        colorSelectorView.setColorListener(new ColorSelectListener(this));

        colorSelectorView.setChangeListener(new InputModeHandler(this));

        img_bendi.setOnClickListener(this);

        img_share.setOnClickListener(this);
        rl_nothing.setOnClickListener(this);
        img_others.setOnClickListener(this);
        rl_input.setOnClickListener(this);
        btn_queren.setOnClickListener(this);

        ly_small_input.setOnClickListener(this);
        img_small.setOnClickListener(this);
        imageView_cover.setOnClickListener(this);

        customInput = new DecorationItem();
        initCustomInfo();
        bundledDecoration = new Decoration();
        bundledDecoration.setAlign(3);
        bundledDecoration.setTag("bt_matter_1");
        bundledDecoration.setSrc("bt_matter_1.png");
        avater = (AvatarView) findViewById(R.id.avater);
        avater.setReadyListener(new AvatarReadyHandler(this));

        mygesture = new GestureDetector(new SwipeGestureListener(this));
        // Long-clickable plus a custom touch listener lets the canvas take gestures through
        // AvatarTouchListener.
        avater.setLongClickable(true);
        avater.setOnTouchListener(new AvatarTouchListener(this));

    }

    /**
     * Shows the text input panel and hides the gallery; showViewPager does the reverse and clears
     * the entered text.
     */
    private void inputArea() {
        rl_input.setVisibility(View.VISIBLE);
        decorationGalleryView.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to text entry: the input view and small input bar show while the font and color
     * pickers hide; selectColorMode does the opposite swap.
     */
    final void inputMode() {
        fontTypeView.setVisibility(View.GONE);
        customInputView.setVisibility(View.VISIBLE);
        colorSelectorView.setVisibility(View.INVISIBLE);
        ly_small_input.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only if the id is one of the five drawables pic1 to pic5, e.g. pic3 gives true
     * and any other id gives false.
     */
    private boolean isSquare(int drawableId) {
        boolean isSqare = false;
        int[] drawableIds = new int[] { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5 };
        for (int id : drawableIds) {
            if (id == drawableId)
                isSqare = true;
        }

        return isSqare;
    }

    /**
     * Sizes the current text item first; ImageUrlCallback adds the server-rendered image. The
     * text, font code and color are URL-encoded, and the numeric fields are appended as they are.
     * UTF-8 is always supported, so the catch does not run in practice.
     */
    private void loadFontImage(final FontType fontType) {
        avater.sizeItem(customInput);
        try {
            String imageUrl = AppConfig.composeFontUrl + "compoundFont/word=" + URLEncoder.encode(customInput.getText(), "UTF-8") + "&wordType="
                    + URLEncoder.encode(fontType.getType(), "UTF-8") + "&width=" + customInput.getOriginalWidth() + "&height=" + customInput.getOriginalHeight() + "&decoType="
                    + customInput.getAlign() + "&color=" + URLEncoder.encode(customInput.getColor(), "UTF-8") + "&size=" + customInput.getTextSize() + "&offsetX="
                    + customInput.getOffsetX() + "&offsetY=" + customInput.getOffsetY();
            Log.w("uri", imageUrl);

            a_2 client = ImageLoader.getHttpClient();

            client.a(d.GET, imageUrl, new ImageUrlCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * The saved file path goes to ShareActivity under the extra key "path".
     */
    private void openShare(String path) {
        Intent newIntent = new Intent(this, ShareActivity.class);
        newIntent.putExtra("path", path);
        startActivity(newIntent);
    }
    /**
     * Copies the entered text into the shared text item before adding it, so the item carries the
     * latest text.
     */
    private void onInputText() {
        customInput.setText(tv_input.getText().toString());
        avater.addItem(customInput);
    }

    /**
     * Uses "qq" as the background source id, which the share handler reports in analytics.
     */
    final void showProfile(Bitmap bitmap) {
        addBackground(bitmap, "qq");
    }

    /**
     * A path without "materials" is downloaded and applied by MaterialLoadCallback. For a bundled
     * path the bitmap is read from the assets and applied by the same callback.
     */
    private void onMaterialChoosed(final Material material) {
        // Set before loading so the canvas refreshes when the new background arrives; handleCrop
        // clears it for crops.
        avater.needsRefresh = true;
        if (!material.getSrc().contains("materials")) {
            loader.loadImage(AppConfig.headersBaseUrl + material.getSrc(), new MaterialLoadCallback(this,material));

        } else {
            new MaterialLoadCallback(this, material).onLoadingComplete(null, null, AssetReader.readBitmap(this, material.getSrc()));
        }

    }

    /**
     * Uses "custom" as the background source id for cropped photos.
     */
    final void onPhotoCropped(Bitmap result) {

        addBackground(result, "custom");

    }

    /**
     * Always downloads, with no asset check, unlike chooseDecoration.
     */
    final void onRandomDeco(final Decoration deco) {
        loader.loadImage(AppConfig.decorationBaseUrl + deco.getSrc(), new RandomDecorationCallback(this,deco));
    }

    private void onRandomMaterial(final Material material) {
        loader.loadImage(AppConfig.headersBaseUrl + material.getSrc(), new RandomMaterialChosenCallback(this,material));
    }

    /**
     * Same split as onMaterialChoosed, but the bitmap goes to RandomMaterialChosenCallback.
     */
    private void onRandomMaterialChoosed(final Material material) {
        avater.needsRefresh = true;
        if (!material.getSrc().contains("materials")) {

            loader.loadImage(AppConfig.headersBaseUrl + material.getSrc(), new RandomMaterialChosenCallback(this,material));
        } else {
            new RandomMaterialChosenCallback(this, material).onLoadingComplete(null, null, AssetReader.readBitmap(this, material.getSrc()));
        }

    }

    @SuppressWarnings("deprecation")
    private void preparePush() {
        int versioncode = 0;
        try {

            PackageManager pm = context.getPackageManager();

            // ...根据包名，获取版本信息
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pinfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

       List<String> tags = new ArrayList<String>();
        tags.add(versioncode + "");
        if (!NetworkUtil.isPushRegistered(getApplicationContext())) {
            c.a(getApplicationContext(), tags);
            String apiKey = NetworkUtil.readMetaData(getApplicationContext(), "api_key");
            c.a(getApplicationContext(), apiKey);
        }

    }

    /**
     * Clears isOld so the next share saves a new file, since the picture is about to change.
     */
    private void reSetFrame() {
        isOld=false;
        if (avater.avatarBitmap == null)
            shakeText();
        else {
            avater.showImage(null, "");
        }
    }

    /**
     * Only non-blank text switches to the font and color panels; text of only spaces trims to
     * length 0 and leaves the input view showing.
     */
    private void selectColorMode() {

        if (tv_input.getText().toString().trim().length() != 0) {
            fontTypeView.setVisibility(View.VISIBLE);
            customInputView.setVisibility(View.GONE);
            colorSelectorView.setVisibility(View.VISIBLE);
            ly_small_input.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The scroll target centres the chosen tab: scrollX = left + width/2 - screen/2. With a 1080
     * px screen and 216 px tabs, tab 4 has left 864, so scrollX is 864 + 108 - 540 = 432. The
     * second loop then marks only tab_position as selected.
     */
    final void selectTab(final int tab_position) {
        columnSelectIndex = tab_position;

        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_position);
            int width = checkView.getMeasuredWidth();
            int left = checkView.getLeft();
            int scrollX = left + width / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
        }
        // 判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_position) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }

    }

    private void setChangelView() {

        initTabColumn();

    }

    /**
     * Plays the shake animation on the hint text; callers use it when an action needs a background
     * that is not there yet.
     */
    final void shakeText() {
        txt_tmp.startAnimation(shake);
    }

    final void showViewPager() {
        tv_input.setText("");
        rl_input.setVisibility(View.GONE);
        decorationGalleryView.setVisibility(View.VISIBLE);
    }

    /**
     * With an empty canvas only the hint shakes; otherwise the current text is passed as the
     * "text" extra, and the edited text comes back as event 6.
     */
    private void startInput() {

        if (avater.isEmpty()) {
            shakeText();
        } else {
            MobclickAgent.onEvent(context, "click_input");
            Intent intent = new Intent(context, InputActivity.class);
            intent.putExtra("text", tv_input.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Wraps to the last entry: with 5 materials, index 0 becomes -1 and then 4. materialInfos must
     * already be set by event 2 or 20.
     */
    final void turnLeft() {
        materialIndex--;
        if (materialIndex < 0)
            materialIndex = materialInfos.size() - 1;
        materialInfo = (Material) materialInfos.get(materialIndex);
        onMaterialChoosed(materialInfo);
    }

    /**
     * Wraps to the first entry: with 5 materials, index 4 becomes 5, which exceeds 4, so it
     * becomes 0.
     */
    final void turnRight() {
        materialIndex++;
        if (materialIndex > materialInfos.size() - 1)
            materialIndex = 0;
        materialInfo = (Material) materialInfos.get(materialIndex);
        onMaterialChoosed(materialInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a failed crop only shows a toast, and other
        // failures are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

            case 2:
                Uri uri = null;

                // With no returned data, the picture is taken to be the file named by "tempName"
                // in the "temp" preferences on external storage.
                if (data != null) {
                    uri = data.getData();
                } else {
                    SharedPreferences sp = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    String tempName = sp.getString("tempName", "");

                    uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), tempName));

                }

                beginCrop(uri);

                break;

            // This request is read straight from data, so a null Intent here would throw.
            case 9162:
                beginCrop(data.getData());
                break;
            // The crop request; since this branch only runs for RESULT_OK, handleCrop
            // takes its success path.
            case ImageCropper.REQUEST_CROP:
                Uri uri2 = ImageCropper.getOutput(data);
                handleCrop(resultCode, uri2);
                break;

            }
        } else if (resultCode == ImageCropper.RESULT_ERROR) {
            NetworkUtil.showToast(context, "\u5185\u5b58\u4e0d\u8db3,\u4e0d\u80fd\u5904\u7406\u56fe\u50cf\u8bf7\u6c42,\u8bf7\u6e05\u7406\u5185\u5b58!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_nothing:
            MobclickAgent.onEvent(context, "drop_pic");
            Intent intent=new Intent(this,GridActivity.class);
            startActivity(intent);
            break;
        case R.id.img_bendi:
            MobclickAgent.onEvent(context, "choose_pic");

            isOld=false;
            choosePic();

            break;
        case R.id.img_others:
            chooseMaterial();
            break;

        case R.id.txt_share:
            switch (AppConfig.mode) {
            case 0:
                // Logs one analytics event per canvas item, with its name, and then one event for
                // the frame and background source.
                for (int i = 0; i < avater.getItems().size(); i++) {
                    String decoName = ((AvatarSlot) avater.getItems().get(i)).getName();
                    HashMap eventMap = new HashMap();
                    eventMap.put("deco", decoName);
                    eventMap.put("materials", "====");
                    MobclickAgent.onEvent(context, AppConfig.eventDecoration, eventMap);
                }

                HashMap eventMap1 = new HashMap();
                eventMap1.put("frame", avater.getCaption());
                eventMap1.put("materials", avater.getSourceId());
                MobclickAgent.onEvent(context, AppConfig.eventFrame, eventMap1);
                break;
            case 1:

                MobclickAgent.onEvent(context, "save&input");
                break;
            }

            if (avater.isEmpty()) {
                shakeText();

            } else {
               
        		// When isOld is true, the path from the previous save is reused, so sharing twice
        		// without changes writes only one file.
        		if (!isOld) {
        			Toast.makeText(context, " \u56fe\u7247\u5df2\u7ecf\u4fdd\u5b58\u5728"+ AppConfig.saveFolderName+"\u76ee\u5f55\u4e0b", Toast.LENGTH_LONG).show();

					savePath = ImageSaver.save(context, avater.captureUnselected());
				}

                openShare(savePath);
                // Marks the current picture as saved so the next share skips ImageSaver.
                isOld = true;

            }

            break;

        case R.id.btn_queren:
            selectColorMode();
            break;
        case R.id.ly_small_input:
            startInput();
            break;
        case R.id.ll_more_columns:
            inputArea();
            break;
        case R.id.img_small:
        	imageView_cover.setVisibility(View.VISIBLE);

            break;
        case R.id.imageView_cover:
        	imageView_cover.setVisibility(View.GONE);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede init, since initView finds every view by id and context must
        // be set before the views use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workplace);
        context = this;
        // The loader must exist before init(), since the decoration and material paths call
        // loader.loadImage.
        loader = ImageLoader.getImageLoader(context);

        // Removed again in onDestroy.
        AppNotifier.getInstance().addObserver(this);
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops AppNotifier from delivering events to a destroyed activity.
        AppNotifier.getInstance().deleteObserver(this);
        fontTypeView.release();
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit. A second press 1500 ms after the first gives 1500,
        // not above 2000, so the app finishes and the process exits. At 2500 ms the toast shows
        // again and the timer restarts.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        // The accelerometer listener is removed while paused so it only runs while the screen is
        // visible; onResume registers it again.
        super.onPause();

        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }

        MobclickAgent.onPause(this);
        ImageLoader.getImageLoader(context).resume();
        
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onResume() {
        // Registers the shake listener at normal rate, then refreshes the thumbnail from the
        // canvas snapshot when the canvas is not empty and the snapshot is not recycled. Any
        // exception is printed so resuming still completes.
        super.onResume();
        if (sensorManager != null) {
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        MobclickAgent.onResume(this);
        try {
            if (avater != null && !(avater.isEmpty()) && !(avater.getSnapshot().isRecycled()))
                img_small.setImageBitmap(avater.getSnapshot());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    // 点击两次返回退出客户端
    private long exitTime = 0;

    /**
     * Font name to Typeface cache filled by genTextImageByInputInfo, so each font file is decoded
     * once per activity.
     */
    Map typefaceMap = new HashMap();
    Handler handler = new UiHandler(this);
    /**
     * Registered in onResume and unregistered in onPause.
     */
    private SensorEventListener sensorEventListener = new ShakeSensorListener(this);
    /**
     * Path of the last saved picture, reused by the share button while isOld is true.
     */
    private String savePath;
    private boolean isSquare;


    /**
     * The material list, current material and index are set by events 2 and 20 and stepped by
     * turnLeft and turnRight.
     */
    private ArrayList materialInfos;
    private Material materialInfo;
    private int materialIndex;
    FeedbackAgent agent;

    private Animation shake;
    /**
     * Fully qualified because the name ImageLoader already refers to the app's own utility class
     * imported above.
     */
    com.nostra13.universalimageloader.core.ImageLoader loader;

    /**
     * Handles AppEvent types posted from other screens. Type 2 is a material chosen with its
     * group; 20 is a random material; 5 is a decoration, frame or text tool; 6 is entered text; 9
     * is a picked image to crop; 10 resumes the loader; 11 is QQ auth; 14 starts WeChat auth; 12 is
     * the WeChat code; 16 and 17 are crop results.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Every event payload must be an AppEvent; any other object makes this cast throw.
        AppEvent appEvent = (AppEvent) data;

        int type = appEvent.getType();

        if (type == 2) {

            final HashMap map = (HashMap) appEvent.getData();
            Material material = (Material) map.get("info");

            materialInfos = (ArrayList) map.get("list");
            // The list is reversed in place before indexOf, so the index refers to the reversed
            // order. From [A, B, C] with B chosen, the list becomes [C, B, A] and the index is 1.
            // A material missing from the list gives -1, which turnLeft wraps to the last entry
            // and turnRight moves to 0.
            Collections.reverse(materialInfos);
            materialInfo = material;
            materialIndex = materialInfos.indexOf(materialInfo);
            onMaterialChoosed(material);

        } else if (type == 20) {
            final HashMap map = (HashMap) appEvent.getData();
            Material material = (Material) map.get("info");
            materialInfos = (ArrayList) map.get("list");
            Collections.reverse(materialInfos);
            materialInfo = material;
            materialIndex = materialInfos.indexOf(materialInfo);

            onRandomMaterialChoosed(material);

        } else if (type == 5) {
            AppConfig.mode = 0;
            Decoration deco = (Decoration) appEvent.getData();

            // The frame tool resets the frame and the text tool opens the input panel. Any other
            // tag is treated as a decoration image.
            if (deco.getTag().equals(AppConfig.frameDecoName)) {
                reSetFrame();
            } else if (deco.getTag().equals(AppConfig.inputDecoName)) {
                inputArea();
                customInputView.resetPage();
            } else {
                chooseDecoration(deco);
            }
        } else if (type == 6) {

            // Without a background the entered text is dropped and only the hint shakes.
            if (avater.avatarBitmap == null)
                shakeText();
            else {
                String str = (String) appEvent.getData();
                tv_input.setText(str);
                // When no top overlay is active, the text item returns to its defaults first;
                // otherwise it keeps its current size and settings.
                if(!avater.isTopOverlayActive()){
                    initCustomInfo();
                }
                onInputText();

                selectColorMode();
            }
        } else if (type == 9) {// 选取照片
            beginCrop((Uri) appEvent.getData());
        } else if (type == STARTLOADING) {

            ImageLoader.getImageLoader(context).resume();

        } else if (type == 11) {
            AuthResult response = (AuthResult) appEvent.getData();

            getQQHead(response);
        } else if (type == 14) {
            getWXHead();
        } else if (type == 12) {
            String accessCode = (String) appEvent.getData();
            getWXHead(accessCode);
        } else if (type == 16) {
            // Type 16 carries the crop Intent and type 17 the output Uri directly; both are
            // treated as successful crops.
            handleCrop(Activity.RESULT_OK, ImageCropper.getOutput((Intent) appEvent.getData()));
        } else if (type == 17) {

            handleCrop(Activity.RESULT_OK, (Uri) appEvent.getData());
        }
    }


}
