/*
 * Shows the photos of the album named "h1" in a grid and lets the user pick some to delete.
 * loadPhotos refills the photos list from PhotoRepository, and the same list instance is given to
 * PhotoGridAdapter, so later reloads are followed by notifyDataSetChanged. A long press enters
 * select mode and shows the bottom bar. In that mode taps toggle items; otherwise a tap opens
 * MyPhotoPreviewActivity for a result. The activity observes AppNotifier from onCreate until
 * onDestroy and closes on an event of type 9.
 */
package net.ixvotor.h1.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.ixvotor.h1.R;
import net.ixvotor.h1.adapter.PhotoGridAdapter;
import net.ixvotor.h1.loader.PhotoRepository;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.util.ImageLoader;
import net.ixvotor.decoration.AppEvent;
import net.ixvotor.decoration.PhotoAlbum;
import net.ixvotor.decoration.PhotoItem;
import net.ixvotor.app.sns.SNSAuthActivityBase;

public class MyPhotoActivity extends SNSAuthActivityBase implements OnClickListener, OnItemClickListener, OnItemLongClickListener, Observer {
	private GridView gridView;
	PhotoRepository dataManager;
	Context context;
	PhotoGridAdapter adapter;
	View bottomBar;
	private ImageView imageView;
	private TextView selectAllText;

	/**
	 * loadPhotos fills this list in place rather than replacing it, because this instance is the
	 * one passed to the adapter in onCreate.
	 */
	ArrayList photos = new ArrayList();
	private final int requestCode = 12;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result from the preview started with this.requestCode
		// reloads the grid and tells other observers the photos changed.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			this.loadPhotos();
			this.adapter.notifyDataSetChanged();
			AppNotifier.getInstance().notifyPhotosChanged();
		}
	}

	/**
	 * Clears photos, then copies the items of the first album named "h1" and stops looking; with
	 * no such album the list stays empty.
	 */
	final void loadPhotos() {
		photos.clear();
		List albums = dataManager.loadAlbums();

		int i = 0;
		for (; i < albums.size(); i++) {
			PhotoAlbum album = (PhotoAlbum) albums.get(i);
			if (!album.name.equals("h1")) {
				continue;
			}
			photos.addAll(album.items);
			break;
		}
	}

	// 删除选中的图片并退出选择模式
	void deleteSelectedPhotos() {
		List selected = adapter.getSelectedPositions();
		if (selected.size() > 0) {
			String ids = "";
			for (Integer position : (List<Integer>) selected) {
				// The positions index the list as it stands now, so the ids must be gathered
				// before loadPhotos refills it.
				ids = ids + ((PhotoItem) photos.get(position)).id + ",";
			}
			// Drops the trailing comma: positions 0 and 2 holding ids a and c give "a,c," and then
			// "a,c". The size check above keeps the string non-empty here.
			dataManager.deletePhotos(ids.substring(0, ids.length() - 1));
			this.loadPhotos();
			adapter.resetSelection();
		}
		// Runs whether or not anything was selected, so every call leaves select mode and resets
		// the label.
		bottomBar.setVisibility(View.GONE);
		adapter.setSelectMode(false);
		selectMode = false;
		selectAllText.setText("全选");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.cancel_select:
			adapter.setSelectMode(false);
			adapter.clearSelection();
			selectMode = false;
			selectAllText.setText("全选");
			adapter.notifyDataSetChanged();
			bottomBar.setVisibility(View.GONE);
			break;
		case R.id.delete:
			// Deletion waits for this dialog: its positive button goes to DeletePhotosListener,
			// and the negative button only dismisses it.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("是否选中删除文件？").setPositiveButton("确定", new DeletePhotosListener(this)).setNegativeButton("取消", null).create().show();
			break;
		case R.id.select_all_text:

			// selectMode follows the select-all toggle and its label, not the adapter's select
			// mode; a long press sets only the adapter's mode.
			if (!selectMode) {
				adapter.selectAll();
				selectMode = true;
				selectAllText.setText("清选");

			} else {
				adapter.clearSelection();
				selectMode = false;

				selectAllText.setText("全选");

			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_photo);
		AppNotifier.getInstance().addObserver(this);
		this.context = this;
		this.dataManager = PhotoRepository.getInstance();
		this.dataManager.init(this.getApplicationContext());

		// init above must run before this load asks for albums. Loading before the adapter is
		// built lets the grid start with data.
		this.loadPhotos();
		bottomBar = findViewById(R.id.layout_bottom_select);
		findViewById(R.id.cancel_select).setOnClickListener(this);
		this.selectAllText = (TextView) findViewById(R.id.select_all_text);
		this.selectAllText.setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
		imageView = (ImageView) this.findViewById(R.id.header);
		gridView = (GridView) this.findViewById(R.id.photo_grid);

		adapter = new PhotoGridAdapter(this, photos);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setOnScrollListener(new PhotoScrollListener(this));

		imageView.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the shared notifier so update is not called after it is
		// destroyed.
		AppNotifier.getInstance().deleteObserver(this);
		this.count = 0;
		ImageLoader.getInstance(this).release();
		System.gc();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		if (adapter.isSelectMode()) {
			adapter.toggleItem(position);
			adapter.notifyDataSetChanged();
		} else {

			Intent intent = new Intent(this, MyPhotoPreviewActivity.class);
			intent.putExtra("filePath", ((PhotoItem) photos.get(position)).path);
			intent.putExtra("imageID", ((PhotoItem) photos.get(position)).id);
			// The extra names match the keys MyPhotoPreviewActivity reads in its onCreate.
			this.startActivityForResult(intent, this.requestCode);

		}
	}

	boolean selectMode = false;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the first long press enters select mode; later long presses change nothing.
		if (!adapter.isSelectMode()) {
			adapter.selectItem(position);
			adapter.setSelectMode(true);
			adapter.notifyDataSetChanged();
			this.bottomBar.setVisibility(View.VISIBLE);
		}

		// Returning true consumes the long press, so the grid does not also report it as an item
		// click.
		return true;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Log.i("ZZZ", "=onPause=");

	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The cast is unchecked, so every notification sent to this observer must carry an
		// AppEvent.
		AppEvent event = (AppEvent) data;
		if (event.getType() == 9) {
			finish();
		}
	}

	public static int count = 0;
}
