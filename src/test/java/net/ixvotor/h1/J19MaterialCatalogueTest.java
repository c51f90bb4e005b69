/*
 * Opens the material catalogue from the editor's others button and switches to its second tab. It
 * then picks a material that must become the editor background and close the catalogue. layout
 * gives the decor view a fixed 480 by 800 size, because ListView rows only exist as children after
 * a layout pass.
 */
package net.ixvotor.h1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.ixvotor.h1.ui.GridActivity;
import net.ixvotor.h1.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class J19MaterialCatalogueTest {

    @Test
    public void pickedMaterialBecomesTheBackground() throws Exception {
        Photos.photos();
        MainActivity main = EditorFixture.editor(true).get();
        main.findViewById(R.id.img_others).performClick();
        GridActivity grid = Robolectric.buildActivity(GridActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        layout(grid.getWindow().getDecorView());

        LinearLayout tabs = (LinearLayout) grid.findViewById(R.id.mRadioGroup_content);
        ViewPager pager = (ViewPager) grid.findViewById(R.id.ig_pager);
        // The catalogue holds two super groups, so the tab strip and the pager each have two
        // entries.
        assertEquals("a tab per super group", 2, tabs.getChildCount());
        assertEquals(2, pager.getAdapter().getCount());
        // A tab's label is looked up by the plain view id 1, not an R id.
        assertEquals("Server Plain", ((TextView) tabs.getChildAt(1).findViewById(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // Lays out again after the tab switch so the pager's second page and its list rows are
        // built.
        layout(grid.getWindow().getDecorView());
        ListView page = (ListView) pager.getChildAt(1).findViewById(R.id.list_materials);
        View row = page.getChildAt(0);
        assertEquals("Colours", ((TextView) row.findViewById(R.id.txt_group_name)).getText().toString());
        // ly_material2 is the second cell of the Colours row. It must close the catalogue and make
        // rose_pink the background at the expected 320-pixel width.
        row.findViewById(R.id.ly_material2).performClick();
        assertTrue("the catalogue closes", grid.isFinishing());
        assertEquals(320, EditorFixture.background("rose_pink", 0).getWidth());
    }

    /**
     * Runs pending main-looper work first, then measures and lays out at exactly 480 by 800. Views
     * that depend on a size then get real children and positions.
     */
    private static void layout(View root) {
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
