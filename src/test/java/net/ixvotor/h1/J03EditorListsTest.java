/*
 * Grows the lists the splash stored, builds a visible MainActivity and checks its tab strip,
 * gallery pager and two content pagers against them. The sizes are chosen so page counts are
 * known: a first group of 16 decorations and a list of 17 fonts. It ends with font download
 * events: a download posted from the last font page must not change page 0's adapter, and once the
 * editor is destroyed a download posted from page 0 must produce no file.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import net.ixvotor.decoration.FontType;
import net.ixvotor.decoration.InputGroup;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.WelcomeActivity;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** J3: tabs per decoration group, the gallery in pages of 15, the text-style and font pagers (a font downloads from its own page). */
@RunWith(RobolectricTestRunner.class)
public class J03EditorListsTest {

    @Test
    public void editorShowsStoredLists() throws Exception {
        WelcomeActivity w = EditorFixture.welcome();
        android.content.Intent intent = EditorFixture.toMain(w);
        // The stored list with its first group grown to 16 items: 2 pages, then 1 per other group.
        JSONArray groups = new JSONArray(FontAssetReader.readAsset(w, "decoration2502"));
        JSONArray first = groups.getJSONObject(0).getJSONArray("decorations");
        // Copies of the first item pad the group to 16, which at 15 per page gives this group 2
        // gallery pages.
        while (first.length() < 16) {
            first.put(first.get(0));
        }
        // Written back before MainActivity is built, so the editor reads the grown lists.
        FontAssetReader.writeFile(w, "decoration2502", groups.toString());
        JSONArray fonts = new JSONArray(FontAssetReader.readAsset(w, "fonttypes2502"));
        // 17 fonts make three pages with one font on the last, which fits pages of 8: 8 + 8 + 1.
        while (fonts.length() < 17) { // three font pages
            // Copies of entry 1, so later pages hold fonts with the same name as one on page 0.
            fonts.put(fonts.get(1));
        }
        FontAssetReader.writeFile(w, "fonttypes2502", fonts.toString());
        // Parsed from the same JSON to give the expected number of tabs and their titles.
        ArrayList infos = InputGroup.parseDecorationGroups(groups.toString());
        ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        MainActivity main = editor.get();

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mRadioGroup_content);
        assertEquals(infos.size(), tabs.getChildCount());
        for (int i = 0; i < infos.size(); i++) {
            View tab = tabs.getChildAt(i);
            // Each tab's title TextView has its index as id, and its icon is a StateListDrawable
            // whose three states must all have bitmaps.
            assertEquals(((InputGroup) infos.get(i)).getGroup(), ((TextView) tab.findViewById(i)).getText().toString());
            StateListDrawable icon = (StateListDrawable) tab.findViewById(R.id.img).getBackground();
            for (int s = 0; s < 3; s++) {
                assertNotNull("tab icon " + i, ((BitmapDrawable) icon.getStateDrawable(s)).getBitmap());
            }
        }
        ViewPager gallery = (ViewPager) main.findViewById(R.id.dgv_demo).findViewById(R.id.galleryPager);
        // One page more than there are groups, since the first group fills two pages.
        assertEquals(1 + infos.size(), gallery.getAdapter().getCount());
        assertEquals(15, ((GridView) gallery.getChildAt(0)).getAdapter().getCount());
        for (int id : new int[] {R.id.cv_input, R.id.ftv_font}) {
            ViewPager pager = (ViewPager) main.findViewById(id).findViewById(R.id.contentPager);
            assertTrue(pager.getAdapter().getCount() > 0);
            // the font pager is hidden until text is entered, so its first page is built here
            Object page = pager.getChildCount() > 0 ? pager.getChildAt(0) : pager.getAdapter().instantiateItem(pager, 0);
            assertTrue(((GridView) page).getAdapter().getCount() > 0);
        }
        ViewPager fontPager = (ViewPager) main.findViewById(R.id.ftv_font).findViewById(R.id.contentPager);
        // Page 2 is built directly and must hold only the 17th font.
        GridView last = (GridView) fontPager.getAdapter().instantiateItem(fontPager, 2);
        assertEquals(1, last.getAdapter().getCount());
        Adapter page0 = ((GridView) fontPager.getChildAt(0)).getAdapter(); // holds another font of that name
        boolean[] changed = {false};
        // Records any change notice on page 0's adapter.
        page0.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        AppNotifier.getInstance().postFontDownload((FontType) last.getAdapter().getItem(0));
        // Waits up to 5 s for sansfont's stored status to reach 6, then idles 0.5 s more so a late
        // change to page 0 would be caught.
        EditorFixture.waitUntil(50, () -> FontStatusStore.getStatus(main, "sansfont") == 6);
        EditorFixture.idle(5);
        assertFalse(changed[0]); // only the font's own page downloads it
        // The file is deleted and the editor destroyed before posting from page 0, so a file after
        // the 1 s wait could only come from the closed editor's pages.
        FontUtils.getFontFile("sansfont").delete();
        editor.destroy();
        AppNotifier.getInstance().postFontDownload((FontType) page0.getItem(1));
        EditorFixture.idle(10);
        assertNull(FontUtils.getFontFile("sansfont")); // a closed editor's pages download nothing
    }
}
