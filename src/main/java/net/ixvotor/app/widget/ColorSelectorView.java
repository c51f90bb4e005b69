/*
 * Shows a horizontal colour picker: init inflates a layout with a HorizontalListView bound to a
 * ColorAdapter over the colors palette, plus a confirm button. Item clicks and the button go to
 * listener objects built with this view. Callers set a ValueListener and a RefreshCallback through
 * the setters, and both are null until set.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import net.ixvotor.h1.R;
import net.ixvotor.h1.adapter.ColorAdapter;
import net.ixvotor.h1.view.HorizontalListView;

public class ColorSelectorView extends LinearLayout {
	ValueListener colorListener;
	RefreshCallback changeListener;
	private HorizontalListView listView;
	private ColorAdapter adapter;
	private Button confirmButton;
	private Context context;
	/**
	 * Palette of #rrggbb strings in the order the adapter lists them.
	 */
	String[] colors = new String[] { "#c4ff30", "#77e118", "#00b300", "#00f3d4", "#0078f2", "#00238c", "#965aff", "#ff9eff", "#e73f57", "#bb0000", "#ff6e3f", "#ffb939", "#fdff2b", "#ffffff", "#999999", "#3c3c3c", "#000000" };

    private LayoutInflater inflater;
    public ColorSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.init();
    }

    public ColorSelectorView(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.init();
    }

    /**
     * Runs from both constructors after the field initialisers, so colors is already filled when
     * the adapter is built.
     */
    private void init() {
        View root = inflater.inflate(R.layout.colorselectorview, null);
        this.addView(root);
        this.listView = (HorizontalListView)root.findViewById(R.id.listView);
        this.confirmButton = (Button)root.findViewById(R.id.confirm_button);
        this.adapter = new ColorAdapter(this.context, this.colors);
        this.listView.bindAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ColorItemClickListener(this));
        this.confirmButton.setOnClickListener(new ColorClickListener(this));
    }

    public final void setColorListener(ValueListener listener) {
        this.colorListener = listener;
    }
    public final void setChangeListener(RefreshCallback listener) {
        this.changeListener = listener;
    }
}
