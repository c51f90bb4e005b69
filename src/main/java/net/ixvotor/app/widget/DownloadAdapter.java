/*
 * Shows one page of fonts as grid cells and starts their downloads. getView reads each font's
 * stored status from FontStatusStore and picks the label, background and download icon to match;
 * status 6 also swaps the icon for the getSrcOn image. From construction the adapter observes
 * AppNotifier. On a type 19 event it starts a download for a font on its own page, and
 * DownloadCallback writes the result back to the store and to downloadStates.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixvotor.h1.R;
import net.ixvotor.h1.config.AppConfig;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.FontType;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class DownloadAdapter extends BaseAdapter implements Observer
{
    Context context;
    /**
     * Maps a font name to true after DownloadCallback.c has run for it; update checks this map
     * before starting a download.
     */
    HashMap downloadStates;
    private LayoutInflater inflater;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private List items;

    public DownloadAdapter(final Context context, final List items) {
        super();
        this.downloadStates = new HashMap();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getImageLoader(context);
        // Registers with the shared notifier while the constructor runs, so the adapter of every
        // built page receives every event.
        AppNotifier.getInstance().addObserver(this);
    }

    private void loadIcon(final ImageView imageView, final String iconName) {
        // Icons come from the fonts base URL followed by the given name.
        this.imageLoader.displayImage(AppConfig.fontsBaseUrl + iconName, imageView);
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
        DownloadViewHolder holder;
        if (inflate == null) {
            holder = new DownloadViewHolder(this);
            inflate = this.inflater.inflate(R.layout.view_fonts_item, null);
            holder.icon = (ImageView)inflate.findViewById(R.id.img_deco_item);
            holder.title = (TextView)inflate.findViewById(R.id.tv_notice);
            holder.downloadIcon = (ImageView)inflate.findViewById(R.id.ico_down);
            inflate.setTag(holder);
        }
        else {
            holder = (DownloadViewHolder)inflate.getTag();
        }
        final FontType fontType = (FontType)this.items.get(n);
        // The plain icon is requested first; case 6 below replaces it with the getSrcOn image.
        this.loadIcon(holder.icon, fontType.getSrc());
        // The stored value overwrites the in-memory status each time a cell is drawn, so a status
        // saved elsewhere shows on the next rebind.
        fontType.setStatus(FontStatusStore.getStatus(this.context, fontType.getName()));
        // Status values other than 0, 1, 2, 3 and 6 change no visibility, so a recycled cell keeps
        // whatever it showed before.
        switch (fontType.getStatus()) {
            case 0: {
                holder.title.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                break;
            }
            case 1: {
                holder.title.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.title.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.tv_notice_black));
                // The label joins a fixed text, a tab, the font's getSize value and M; a size of 2
                // shows as that text followed by 2M.
                holder.title.setText("\u4e0b\u8f7d\t" + fontType.getSize() + "M");
                break;
            }
            case 2: {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.tv_notice_red));
                // Status 2 is the only case that shows the download icon.
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.title.setText("\u786e\u5b9a\t\t\t");
                break;
            }
            case 3: {
                holder.title.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.title.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.tv_notice_red));
                holder.title.setText("\u4e0b\u8f7d\u4e2d");
                break;
            }
            case 6: {
                holder.title.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.GONE);
                this.loadIcon(holder.icon, fontType.getSrcOn());
                break;
            }
        }
        return inflate;
    }

    @Override
    public final void update(final Observable observable, final Object o) {
        final AppEvent appEvent = (AppEvent)o;
        switch (appEvent.getType()) {
            case 19: {
                NetworkUtil.log("case Session.startDownLoad:");
                // For this event type the data must be a FontType; the contains check below
                // depends on how FontType defines equality. Other event types fall to the default
                // branch and are ignored.
                final FontType fontType = (FontType)appEvent.getData();
                // only the page that holds the font downloads it
                if (!this.items.contains(fontType)) {
                    break;
                }
                final net.tsz.afinal.a_2 http = new net.tsz.afinal.a_2();
                // skip fonts whose download has already started
                if (this.downloadStates.get(fontType.getName()) != null && (boolean)this.downloadStates.get(fontType.getName())) {
                    break;
                }
                // The URL is FONT_URL plus the name, and the target path is getFilePath("") plus
                // the name plus .ttf. DownloadCallback.c passes this same path to prepareFile, so
                // the two must change together.
                http.a(AppConfig.FONT_URL + fontType.getName(), new net.tsz.afinal.d.b(), FontUtils.getFilePath("") + fontType.getName() + ".ttf", new DownloadCallback(this, fontType));
                break;
            }
            default:
                break;
        }
    }
}
