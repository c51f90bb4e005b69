/*
 * Stand-in for the obfuscated PagerAdapter base class of the support library the app was built
 * with. Its short-named methods are what the app's adapters override; each of PagerAdapter's
 * (support-v4 r7) methods below hands on to one of them, so the real ViewPager drives them:
 * a() getCount, a(ViewGroup,int) and a(View,int) instantiateItem, a(ViewGroup,int,Object) and
 * b(View,int) destroyItem, a(View,Object) isViewFromObject, b(Object) getItemPosition,
 * a(ViewGroup) finishUpdate. Unless overridden, a short-named method does what PagerAdapter does.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class w extends PagerAdapter {

    public abstract int a();

    public Object a(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public Object a(View container, int position) {
        return super.instantiateItem(container, position);
    }

    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void b(View container, int position) {
        super.destroyItem(container, position, null);
    }

    public abstract boolean a(View view, Object object);

    public int b(Object object) {
        return super.getItemPosition(object);
    }

    public void a(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        b(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return b(object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        a(container);
    }
}
