/*
 * Binds a list of Decoration objects to grid cells, each an inflated item layout whose ImageView
 * is reused through an ImageViewHolder tag. Images are fetched by the shared image loader from the
 * decoration base URL. Each request carries an ImageLoadListener tied to its Decoration, which
 * marks the item visible once the image has loaded.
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
import net.ixvotor.decoration.Decoration;
import net.ixvotor.h1.util.ImageLoader;

import java.util.List;

public final class DecorationImageAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private List items;

    public DecorationImageAdapter(final Context context, final List items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getImageLoader(context);
    }

    /**
     * The URL is the base plus the given file name; the listener keeps the Decoration so that the
     * load result updates that item.
     */
    private void bindImage(final ImageView imageView, final Decoration decoration, final String imageName) {
        this.imageLoader.displayImage(AppConfig.decorationBaseUrl + imageName, imageView, ImageLoader.getDefaultOptions(), new ImageLoadListener(this, decoration));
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
        // Every row reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        ImageViewHolder holder;
        if (inflate == null) {
            holder = new ImageViewHolder(this);
            inflate = this.inflater.inflate(R.layout.view_deco_page_item, null);
            holder.image = (ImageView)inflate.findViewById(R.id.img_deco_item);
            inflate.setTag(holder);
        }
        else {
            holder = (ImageViewHolder)inflate.getTag();
        }
        final Decoration decoration = (Decoration)this.items.get(n);
        // Full-screen decorations, where fullScreen equals 1, use the name from getSsrc; all
        // others use the name from getSrc.
        if (decoration.fullScreen == 1) {
            this.bindImage(holder.image, decoration, decoration.getSsrc());
        }
        else {
            this.bindImage(holder.image, decoration, decoration.getSrc());
        }
        return inflate;
    }
}
