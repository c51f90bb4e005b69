/*
 * Shows a photo grid whose first three cells are actions and whose remaining cells are photos from
 * PhotoRepository. Cell 0 starts the camera, cell 1 posts a head request through AppNotifier, and
 * cell 2 opens MyPhotoActivity. Tapping a photo, or getting a camera result, sends the image to
 * ImageCropper; the crop result is posted to AppNotifier and the activity finishes. A long press
 * enters select mode, with a top bar for select all, delete and done. The static albums and
 * albumIndex fields are shared with MoreAlbumnActivity, and AppNotifier events can finish the
 * screen, reload it or relabel the more button.
 */
package net.ixvotor.h1.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.ixvotor.h1.R;
import net.ixvotor.app.sns.SNSAuthActivityBase;
import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.PhotoAlbum;
import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.h1.adapter.AlbumAdapter;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.crop.ImageCropper;
import net.ixvotor.h1.loader.PhotoRepository;
import net.ixvotor.h1.util.FileUtil;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.h1.util.NetworkUtil;

/**
 * 相册浏览
 * 
 */
public class AlbumActivity extends SNSAuthActivityBase implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, Observer {
    /**
     * 操作返回码
     */
    private int cameraRequestCode = 102;

    private ImageView   backButton;

    GridView            gridView;

    PhotoRepository     repository;

    /**
     * Backs the grid: grid position p shows photos.get(p - 3). reloadAlbums clears and refills
     * this same list object, while update replaces it with a new list.
     */
    ArrayList           photos;

    AlbumAdapter        adapter;

    Context             context;

    /**
     * Static, so it outlives this activity; MoreAlbumnActivity takes this same list object for its
     * adapter.
     */
    public static List  albums       = new ArrayList();
    private TextView moreButton;

    /**
     * 0 means every album is shown; a value n of 1 or more shows only albums.get(n - 1). onDestroy
     * resets it to 0.
     */
    public static int   albumIndex   = 0;

    private PhotoAlbum  defaultAlbum;

    View                selectBar;

    private TextView    selectAllText;

    /**
     * Tracks which way the select-all label toggles, so it must be reset wherever the selection is
     * cleared.
     */
    private boolean     allSelected  = false;

    private RelativeLayout topBar;

    /**
     * Rebuilds the shared static album list and the shown photo list from the repository. The album
     * named "h1" has its items reversed in place and is moved to the front. If no album has that
     * name, the repository order is kept.
     */
    final void reloadAlbums(){
        // Both lists are cleared first so that a repeated reload does not append duplicates.
        photos.clear();
        albums.clear();  
        albums.addAll(repository.loadAlbums());
        for (Object object : albums) {
            if(((PhotoAlbum)object).name.equals("h1")){
                defaultAlbum = (PhotoAlbum)object;
                // The reversal is done in place on the album's own item list.
                Collections.reverse(defaultAlbum.items);
                albums.remove(defaultAlbum);
                albums.add(0, defaultAlbum);
                // Leaving the loop right after the remove and insert avoids iterating a list that
                // was changed during the for-each, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
        
        // photos is every album's items in album order, so the "h1" album's photos come first in
        // the grid; with an album picked (albumIndex), just that album's items.
        for (Object object : albumIndex == 0 ? albums : albums.subList(albumIndex - 1, albumIndex)) {
            photos.addAll(((PhotoAlbum)object).items);
        }
    }
    
    
	private void cropImage(Uri uri) {
	    // Each crop writes to the same "cropped" file in the cache dir, so it overwrites the
	    // previous one; the result comes back in onActivityResult with REQUEST_CROP.
	    Uri fileUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
	    new ImageCropper(uri).setOutput(fileUri).prepare().start(this);
    }

    /**
     * 删除选中的图片并刷新列表
     */
    static void deleteSelected(AlbumActivity activity) {
        // The selected positions are photo indices, already shifted by 3 from grid positions.
        List selected = activity.adapter.getSelectedPositions();
        if (selected.size() > 0) {
            String ids = "";
            for (Integer position : (List<Integer>) selected) {
                // Builds a comma list with a trailing comma: selected photos with ids 5 and 9 give
                // "5,9,", and the substring below trims it to "5,9".
                ids = ids + ((PhotoItem) activity.photos.get(position)).id + ",";
            }
            activity.repository.deletePhotos(ids.substring(0, ids.length() - 1));
            // Ids are read before the reload, because the reload rebuilds photos and the old
            // positions would then point at different items.
            activity.reloadAlbums();
            activity.adapter.resetSelection();
        }
        // Select mode is left even when nothing was selected and the repository was never called.
        activity.selectBar.setVisibility(View.GONE);
        activity.adapter.setSelectMode(false);
        activity.allSelected = false;
        activity.selectAllText.setText("全选");
        activity.adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // 相机返回
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                } else {
                    // The camera was given EXTRA_OUTPUT, so the picture is read back from the file
                    // name saved under "tempName" in onItemClick.
                    SharedPreferences sharedPreferences = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    String tempInfoFileName = sharedPreferences.getString("tempName", "");
                    // Rebuilds the same path that onItemClick passed to the camera as
                    // EXTRA_OUTPUT.
                    cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), tempInfoFileName)));
                }

            } else if (requestCode == ImageCropper.REQUEST_CROP) {
                // The crop data goes to observers, and the activity then closes.
                AppNotifier.getInstance().postCropResult(data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topDoneText :
                // Done leaves select mode and drops the selection without deleting anything.
                adapter.setSelectMode(false);
                adapter.clearSelection();
                allSelected = false;
                selectAllText.setText("全选");
                adapter.notifyDataSetChanged();
                selectBar.setVisibility(View.GONE);
                break;
            case R.id.topSelectText : {
                // Toggles between select all and clear, and keeps the label and allSelected in
                // step.
                if (!allSelected) {
                    adapter.selectAll();
                    allSelected = true;
                    selectAllText.setText("清选");
                } else {
                    adapter.clearSelection();
                    allSelected = false;
                    selectAllText.setText("全选");
                }
                adapter.notifyDataSetChanged();
            }
                break;
            case R.id.topDeleteText : {
                // Asks for confirmation first; the cancel button has no listener and only
                // dismisses the dialog.
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除选中文件？").setPositiveButton("确定", new AlbumDialogClickListener(this))
                        .setNegativeButton("取消", null).create().show();
            }
                break;
            case R.id.topMoreText : {
                // The orange highlight is put back to the normal color in onResume when this
                // screen returns.
                moreButton.setTextColor(getResources().getColor(R.color.font_orange));
                Intent intent = new Intent(this, MoreAlbumnActivity.class);
                // MoreAlbumnActivity reads this as "index".
                intent.putExtra("index", albumIndex);
                Log.i("ZZZ", ""+albumIndex);
                startActivity(intent);
                overridePendingTransition(R.anim.menu_enter, 0);
            }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Registered here and removed in onDestroy, so events stop once the activity is gone.
        AppNotifier.getInstance().addObserver(this);

        context = this;
        repository = PhotoRepository.getInstance();
        // The repository is given the application context rather than this activity.
        repository.init(getApplicationContext());
        // photos must exist before reloadAlbums, which clears it.
        photos = new ArrayList();

        reloadAlbums();

        selectBar = findViewById(R.id.topSelectBar);
        findViewById(R.id.topDoneText).setOnClickListener(this);
        selectAllText = (TextView)findViewById(R.id.topSelectText);
        selectAllText.setOnClickListener(this);
        findViewById(R.id.topDeleteText).setOnClickListener(this);

        topBar = (RelativeLayout)findViewById(R.id.ayl_titlebar);
        backButton = (ImageView)findViewById(R.id.bb);
        moreButton = (TextView)findViewById(R.id.topMoreText);
        gridView = (GridView)findViewById(R.id.grid);

        adapter = new AlbumAdapter(this, photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnScrollListener(new AlbumScrollListener(this));

        moreButton.setOnClickListener(this);

        backButton.setOnClickListener(new AlbumBackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppNotifier.getInstance().deleteObserver(this);
        // The static index would otherwise carry over, so the next AlbumActivity starts by showing
        // all albums.
        albumIndex = 0;
        ImageLoader.getImageLoader(this).clearMemoryCache();
        System.gc();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions 0 to 2 are fixed action cells ahead of the photos.
        if (position == 0) {
            MobclickAgent.onEvent(context, "take_photo");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SharedPreferences sharedPreferences = getSharedPreferences("temp", Context.MODE_PRIVATE);
            String tempInfoFileName = sharedPreferences.getString("tempName", "");
            // The previous capture file is deleted before a new name of the form <millis>.jpg is
            // made, so only one temp capture is kept.
            FileUtil.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath(), tempInfoFileName);
            tempInfoFileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("tempName", tempInfoFileName);
            // commit writes synchronously, so the name is stored before the camera starts and
            // onActivityResult can read it back.
            editor.commit();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    tempInfoFileName)));
            startActivityForResult(intent, cameraRequestCode);

        } else if (position == 1) {
            // Without a network it shows a toast and stays on this screen.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                NetworkUtil.showToast(context, "请连接网络");
                return;
            }
            AppNotifier.getInstance().postWxHeadRequest();
            finish();
        } else if (position == 2) {
            Intent intent = new Intent(this, MyPhotoActivity.class);
            startActivity(intent);
        } else {
            if (!adapter.isSelectMode()) {
                // Photo cells are offset by 3: grid position 5 opens photos.get(2).
                Uri uri = Uri.parse(((PhotoItem)photos.get(position - 3)).getContentUri());
                cropImage(uri);
            }else {
                adapter.toggleSelection(position - 3);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Long presses on the three action cells, or while already in select mode, do nothing;
        // returning true consumes the press either way.
        if (position >= 3 && !adapter.isSelectMode()) {
            adapter.select(position - 3);
            adapter.setSelectMode(true);
            adapter.notifyDataSetChanged();
            selectBar.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.i("ZZZ", "=onPause=");
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Restores the more button's normal color after the orange set on tap.
        moreButton.setTextColor(getResources().getColor(R.color.feed_reply_count_normal_textcolor));
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only event types 9, 13 and 18 are handled; any other type is ignored.
        AppEvent event = (AppEvent)data;
        int type = event.getType();
        if (type == 9)
            finish();
        else if(type == 13){
            reloadAlbums();
            
            // This rebuild sets photos according to albumIndex; for a single album it makes a new
            // list holding copies of that album's item references.
            if(albumIndex == 0){
                photos.clear();
                for (Object object : albums) {
                    photos.addAll(((PhotoAlbum)object).items);
                }
            }else{
                photos = new ArrayList(((PhotoAlbum)albums.get(albumIndex-1)).items);
            }
            
            // A new adapter is set because photos may now be a different list object.
            adapter = new AlbumAdapter(this, photos);
            gridView.setAdapter(adapter);
        }else if(type == 18){
            moreButton.setText((String)event.getData());
        }
    }
}
