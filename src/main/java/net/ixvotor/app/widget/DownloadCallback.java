/*
 * Receives the results of one font download on behalf of a DownloadAdapter, and holds that adapter
 * and the FontType involved.
 */
package net.ixvotor.app.widget;

import android.util.Log;

import net.ixvotor.decoration.FontType;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;
import net.ixvotor.h1.util.NetworkUtil;

import java.io.File;

final class DownloadCallback extends net.tsz.afinal.d.a_2
{
    final DownloadAdapter adapter;
    final FontType item;

    DownloadCallback(final DownloadAdapter adapter, final FontType item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void a(final Throwable t, final int n, final String s) {
        super.a(t, n, s);
        NetworkUtil.showToast(this.adapter.context, "\u4e0b\u8f7d\u51fa\u9519");
        Log.i("ZZZ", "onFailure==" + s);
    }

    @Override
    public final void c() {
        super.c();
        FontUtils.prepareFile(new File(FontUtils.getFilePath("") + this.item.getName() + ".ttf"));
        // remember the font so the download is not started again
        this.adapter.downloadStates.put(this.item.getName(), true);
    }

    @Override
    public final void d() {
        FontStatusStore.setStatus(this.adapter.context, 6, this.item.getName());
        this.item.setStatus(6);
        Log.i("ZZZ", "onSuccess==");
        this.adapter.notifyDataSetChanged();
    }
}
