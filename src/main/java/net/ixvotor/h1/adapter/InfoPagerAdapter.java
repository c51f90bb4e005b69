package net.ixvotor.h1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order, so page i shows fragments.get(i).
 */
public final class InfoPagerAdapter extends FragmentPagerAdapter {
	private List fragments;

	public InfoPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {
		// The pager asks for a page only when it holds no fragment for it yet, so reordering the
		// list after it is shown leaves old pages in place.
		return (Fragment) fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}
}
