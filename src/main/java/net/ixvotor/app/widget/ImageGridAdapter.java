/*
 * Binds DecorationItem objects to cells of the custom input grid. Each inflated item view is
 * reused through an ImageGridViewHolder tag, and its image is loaded with the shared image loader.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.decoration.DecorationItem;
import net.ixvotor.h1.util.ImageLoader;

import java.util.List;

public final class ImageGridAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private List items;

    public ImageGridAdapter(final Context context, final List items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getImageLoader(context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int n) {
        return this.items.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        return 0L;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        ImageGridViewHolder holder;
        if (inflate == null) {
            holder = new ImageGridViewHolder(this);
            inflate = this.inflater.inflate(R.layout.view_custom_input_item, null);
            holder.image = (ImageView)inflate.findViewById(R.id.img_deco_item);
            // The holder is stored as the view's tag, so a recycled view skips findViewById.
            inflate.setTag(holder);
        }
        else {
            holder = (ImageGridViewHolder)inflate.getTag();
        }
        // Every item needs a non-null tag, since equals is called on it.
        final DecorationItem decorationItem = (DecorationItem)this.items.get(n);
        final ImageView image = holder.image;
        // the transparent item is shipped in the assets
        if (decorationItem.getTag().equals("ic_transparent")) {
            this.imageLoader.displayImage("assets://deco/fake_" + decorationItem.getSrc(), image);
        }
        else {
            // All other items load from decorationBaseUrl followed by their src, with no load
            // listener attached.
            this.imageLoader.displayImage(AppConfig.decorationBaseUrl + decorationItem.getSrc(), image);
        }
        return inflate;
    }
}
