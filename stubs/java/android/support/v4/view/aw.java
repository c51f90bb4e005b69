/*
 * Stand-in for the obfuscated page-change listener of the support library the app was built
 * with: a ViewPager.OnPageChangeListener (support-v4 r7) whose a(int) is onPageSelected.
 * Scroll events are not used by the app's listeners and are ignored.
 */
package android.support.v4.view;

public interface aw extends ViewPager.OnPageChangeListener {

    void a(int position);

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
