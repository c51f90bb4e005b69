package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import net.ixvotor.decoration.Material;
import net.ixvotor.decoration.MaterialGroup;
import net.ixvotor.decoration.SuperGroup;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.util.FontAssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** J9: swipes on a material background, the random one too, step through its group, wrapping round at both ends. */
@RunWith(RobolectricTestRunner.class)
public class J09MaterialSwipeTest {

    @Test
    public void swipesWrapRound() throws Exception {
        MainActivity main = EditorFixture.editor(true).get(); // the start's background: the random material
        // The random pair is fetched, so up to 150 looper rounds are allowed.
        EditorFixture.waitUntil(150, () -> !MainActivity.avater.getItems().isEmpty());
        MainActivity.avater.clearOverlays(); // as a shake does: the random sticker would take the swipes
        List<SuperGroup> sgs = SuperGroup.parseSuperGroups(FontAssetReader.readAsset(main, "materials2502"));
        // The random material must appear exactly once in the catalogue, or the swipes below would
        // be checked against the wrong group.
        int found = 0;
        for (SuperGroup s : sgs) {
            for (Object g : s.getGroups()) {
                List<Material> ms = ((MaterialGroup) g).getMaterials();
                for (int k = 0; k < ms.size(); k++) {
                    if (ms.get(k).getTag().equals(AppConfig.randomMaterial.getTag())) {
                        found++;
                        // For example, with 5 materials and k = 4, d = -1: one rightward swipe
                        // gives ms[3], then two leftward give ms[4] and ms[(4 + 1 + 5) % 5] =
                        // ms[0].
                        int d = k < ms.size() - 1 ? 1 : -1; // a first step that does not wrap: from outside the list it would
                        // Each of these swipes covers 200 px.
                        swipe(200 + 100 * d, 200 - 100 * d); // +1 leftward: the next; -1 rightward: the one before
                        assertBackground(ms.get(k + d));
                        swipe(200 - 100 * d, 200 + 100 * d);
                        swipe(200 - 100 * d, 200 + 100 * d);
                        assertBackground(ms.get((k - d + ms.size()) % ms.size()));
                    }
                }
            }
        }
        assertEquals(1, found);
        SuperGroup sg = sgs.get(0);
        // The group is copied, so the posted list cannot be changed through the parsed catalogue.
        List<Material> group = new ArrayList<Material>(((MaterialGroup) sg.getGroups().get(0)).getMaterials());
        Material first = group.get(0), second = group.get(1), last = group.get(group.size() - 1);
        HashMap map = new HashMap();
        map.put("info", last); // as the catalogue posts a pick with its group
        map.put("list", group);
        MainActivity.avater.setSourceId(""); // the background may be last already: wait for the pick's own load
        AppNotifier.getInstance().postMaterial(map);
        assertBackground(last);
        // A 40 px move is under the swipe distance; the 200 px moves below count.
        swipe(300, 260); // too short: stays
        // Leftward from the last material wraps to the first.
        swipe(300, 100); // leftward
        assertBackground(first);
        // Rightward from the first material wraps to the last.
        swipe(100, 300); // rightward
        assertBackground(last);
        swipe(100, 300);
        assertBackground(second);
    }

    private static void swipe(float from, float to) throws Exception {
        // All points share y = 150 and have one midway move, so only the horizontal distance
        // differs between swipes.
        MainActivity.avater.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 150, 0));
        MainActivity.avater.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 150, 0));
        MainActivity.avater.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, to, 150, 0));
    }

    private static void assertBackground(Material m) throws Exception {
        EditorFixture.background(m.getTag(), 0);
    }
}
