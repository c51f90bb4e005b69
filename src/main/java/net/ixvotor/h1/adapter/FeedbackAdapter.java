package net.ixvotor.h1.adapter;

import android.widget.ListAdapter;

/**
 * The adapter type of PopActivity's grid. PopActivity never creates one, so the grid is given
 * null.
 */
public interface FeedbackAdapter extends ListAdapter {
}
