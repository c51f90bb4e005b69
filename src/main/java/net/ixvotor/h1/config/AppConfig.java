package net.ixvotor.h1.config;

import net.ixvotor.decoration.Decoration;
import net.ixvotor.decoration.Material;

/**
 * App-wide settings and the state that screens share. Every server address derives from SERVER,
 * read once when this class loads from the system property "h1.server" (default: port 8765 on this
 * machine's loopback).
 */
public final class AppConfig {

	/** Base address of the app's server, ending with "/". */
	private static final String SERVER = System.getProperty("h1.server", "http://127.0.0.1:8765/");

	/** Splash schedule: {"ret","st","et","img"}. */
	public static String splashUrl = SERVER + "splash.json";
	/** The random decoration and material pair. */
	public static String collocationUrl = SERVER + "collocation";
	/**
	 * Both point at decoration.json, so one file serves the decoration list and its JSON.
	 */
	public static String decorationsJsonUrl = SERVER + "decoration.json";
	public static String decorationListUrl = SERVER + "decoration.json";
	public static String fontJsonUrl = SERVER + "fonttypes.json";
	public static String materialsJsonUrl = SERVER + "materials.json";

	/** Decoration images; the image cache holds the bundled ones under these URLs. */
	public static String decorationBaseUrl = SERVER + "deco/";
	/** Material images and the splash image. */
	public static String headersBaseUrl = SERVER + "materials/";
	/** Font icons. */
	public static String fontsBaseUrl = SERVER + "fontimgs/";
	/** Font files, by the font's url. */
	public static String FONT_URL = SERVER + "fonts/";
	/** Renders text in a font: "compoundFont/word=..." is appended. */
	public static String composeFontUrl = SERVER;
	/** Images that compoundFont rendered, by the name it answers. */
	public static String genFontsBaseUrl = SERVER + "genfonts/";
	/**
	 * Like every address here, fixed when the class loads; a later change of h1.server has no
	 * effect.
	 */
	public static String qqHeadUrl = SERVER + "qqhead";
	public static String userMsgUrl = SERVER + "usermsg";
	public static String shareUrl = SERVER + "share";
	/** The link put into QQ shares. */
	public static String SHARE_TARGET_URL = SERVER;

	/** Placeholder app ids. */
	public static String WX_APP_ID = "wx0000000000000000";
	public static long qqAppIdNumber = 100000000L;
	public static String qqAppSecret = "00000000000000000000000000000000";
	public static String weiboAppId = "0000000000";
	public static String weiboRedirectUrl = SERVER + "weibo";
	public static String weiboScope = "all";

	/** Album that saved pictures go to. */
	public static String saveFolderName = "h1";

	/** Analytics event ids sent on share. */
	public static String eventDecoration = "share_deco";
	public static String eventFrame = "share_frame";
	/** Tags of the gallery items that reset the frame and open the text area. */
	public static String frameDecoName = "bt_frame";
	public static String inputDecoName = "bt_input";

	/** Picks the share event: 0 logs the decorations and the frame. */
	public static int mode;
	public static int displayMode;
	public static String decoMatterKey;
	public static boolean isVisible;

	/** The random pair from collocationUrl. */
	public static Decoration randomDecoration;
	public static Material randomMaterial;

	/** Online "new_deco" and "new_material" values seen last, and whether they changed. */
	public static String lastNewDeco = "";
	public static String lastNewMaterial = "";
	public static boolean HAS_UMENG_DECO;
	public static boolean HAS_UMENG_MATERIAL;

	/**
	 * Only static members; no instance is ever made.
	 */
	private AppConfig() {
	}
}
