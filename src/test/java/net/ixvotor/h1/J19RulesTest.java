/*
 * Checks rules of the material catalogue, the my-photos selection and bundled materials. The
 * catalogue test writes its own materials file with one super group holding two groups, of four
 * materials and one. It checks that rows hold up to three cells, that only a group's first row
 * shows the group title, and that a cell click posts event 2 with the material and its group's
 * list, followed by event 3. The selection test drives select mode, the select-all toggle, delete
 * and cancel. The last test posts a picked and a random bundled material and checks each becomes
 * the background.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.Material;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.GridActivity;
import net.ixvotor.h1.ui.MainActivity;
import net.ixvotor.h1.ui.MyPhotoActivity;
import net.ixvotor.h1.util.FontAssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/** Rules under J17-J19: catalogue rows per material group; the my-photos selection. */
@RunWith(RobolectricTestRunner.class)
public class J19RulesTest {

    @Test
    public void catalogueRowsFollowTheGroups() throws Exception {
        Photos.photos();
        // Overwrites materials2502 with a JSON catalogue built by mat, so the row layout depends
        // only on this data. G1 holds a to d and G2 holds e.
        FontAssetReader.writeFile(RuntimeEnvironment.getApplication(), "materials2502", "[{\"sgroup\":\"S\",\"tag\":\"s\","
                + "\"groups\":[{\"group\":\"G1\",\"materials\":[" + mat("a") + "," + mat("b") + "," + mat("c") + ","
                + mat("d") + "]},{\"group\":\"G2\",\"materials\":[" + mat("e") + "]}]}]");
        final List<AppEvent> events = new ArrayList<AppEvent>();
        // An observer on the app-wide notifier records each event in order, so the click below can
        // be checked by list position.
        AppNotifier.getInstance().addObserver((Observer) (o, e) -> events.add((AppEvent) e));
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = grid.getWindow().getDecorView();
        // A 1600-pixel-tall window gives room for all three rows to be laid out as list children.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);

        ListView list = (ListView) grid.findViewById(R.id.list_materials);
        // Four materials in rows of three need 2 rows for G1, and G2 needs 1 more, giving 3 rows.
        assertEquals("G1: 3 + 1, G2: 1", 3, list.getChildCount());
        int[] cells = {R.id.ly_material1, R.id.ly_material2, R.id.ly_material3};
        // null marks G1's continuation row, whose title must be hidden.
        String[] titles = {"G1", null, "G2"};
        String shown = "";
        for (int r = 0; r < 3; r++) {
            TextView title = (TextView) list.getChildAt(r).findViewById(R.id.txt_group_name);
            assertEquals(titles[r] == null, title.getVisibility() == View.GONE);
            if (titles[r] != null)
                assertEquals(titles[r], title.getText().toString());
            for (int id : cells)
                shown += list.getChildAt(r).findViewById(id).getVisibility() == View.VISIBLE ? "V" : "-";
        }
        // Reading V for a visible cell: row 1 shows a, b and c; row 2 shows only d in its first
        // cell; row 3 shows only e. That gives VVV, V-- and V--.
        assertEquals("VVVV--V--", shown);

        // The first cell of row 2 is d. Its event carries d as info and the whole four-item G1
        // list as list, and a type 3 event comes next.
        list.getChildAt(1).findViewById(R.id.ly_material1).performClick();
        assertEquals(2, events.get(0).getType());
        Map chosen = (Map) events.get(0).getData();
        assertEquals("d", ((Material) chosen.get("info")).getTag());
        assertEquals(4, ((List) chosen.get("list")).size());
        assertEquals(3, events.get(1).getType());
    }

    /**
     * Builds one material's JSON from a tag. For example, mat("a") gives
     * {"src":"a.png","tag":"a"}.
     */
    private static String mat(String tag) {
        return "{\"src\":\"" + tag + ".png\",\"tag\":\"" + tag + "\"}";
    }

    @Test
    public void myPhotoSelection() throws Exception {
        File root = Photos.photos("sea_teal.png", "sky_blue.png", "sun_yellow.png");
        MyPhotoActivity activity = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.photo_grid);
        TextView all = (TextView) activity.findViewById(R.id.select_all_text);
        View bar = activity.findViewById(R.id.layout_bottom_select);

        // The long press selects position 0. The tap on 2 then selects that photo and the tap on 0
        // deselects it, leaving only position 2 marked.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        assertNull("taps toggle in select mode", shadowOf(activity).getNextStartedActivity());
        assertEquals("sun only", "-V", marks(grid, 1) + marks(grid, 2));
        // The first press marks all three and changes the label. The second press clears them all
        // and restores the label.
        all.performClick();
        assertEquals("清选", all.getText().toString());
        assertEquals("VVV", marks(grid, 0) + marks(grid, 1) + marks(grid, 2));
        all.performClick();
        assertEquals("全选", all.getText().toString());
        // Only position 1 is then selected, so the delete removes sky_blue and keeps the other two
        // photos.
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertFalse(new File(root, "h1/sky_blue.png").exists());
        assertTrue(new File(root, "h1/sun_yellow.png").exists());

        // Entering select mode and cancelling hides the bar. After that, a tap on position 1 opens
        // the preview, which now shows sun_yellow.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        activity.findViewById(R.id.cancel_select).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        grid.performItemClick(null, 1, 1);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("filePath").endsWith("sun_yellow.png"));
    }

    /**
     * Builds a fresh view for the position and returns V if its selected icon is visible,
     * otherwise "-". The marks therefore follow adapter state, not whichever rows happen to be on
     * screen.
     */
    private static String marks(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid)
                .findViewById(R.id.photo_grid_item_selected_icon).getVisibility() == View.VISIBLE ? "V" : "-";
    }

    /** A material of the bundled materials folder is read from the assets as the background, picked (2) or random (20). */
    @Test
    public void bundledMaterialsBecomeTheBackground() throws Exception {
        // Waits for the editor's item list to become non-empty before any material is posted.
        EditorFixture.editor(true);
        EditorFixture.waitUntil(50, () -> !MainActivity.avater.getItems().isEmpty());
        AppNotifier.getInstance().postMaterial(EditorFixture.pick("materials/mat_sky.png", "mat_sky"));
        EditorFixture.background("mat_sky", 0);
        // Leaves the item list empty, so the count below includes only what the random pick adds.
        MainActivity.avater.clearOverlays(); // as a shake does
        AppNotifier.getInstance().postRandomMaterial(EditorFixture.pick("materials/mat_sand.png", "mat_sand"));
        EditorFixture.background("mat_sand", 0);
        // The item count is polled until it reaches 1 before it is asserted.
        EditorFixture.waitUntil(50, () -> MainActivity.avater.getItems().size() == 1);
        assertEquals("the random decoration is added on it", 1, MainActivity.avater.getItems().size());
    }
}
