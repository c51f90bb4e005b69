/*
 * Shows an album picker in a full-screen, untitled window that is docked to the bottom and takes
 * 7/9 of the display height. It lists the static AlbumActivity.albums through MoreAlbumAdapter,
 * marked with the index passed by AlbumActivity, and closes with an exit animation.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.h1.adapter.MoreAlbumAdapter;

/**
* 选择相册
*/
public class MoreAlbumnActivity extends Activity implements View.OnClickListener {

 private ListView listView;
 private List albums;
 /**
  * Public and static, so the value read from the intent is visible to other classes after
  * onCreate.
  */
 public static int index;

 private MoreAlbumAdapter adapter;

 private int height;

 public void finish() {
     super.finish();
     // The exit animation is set right after finish, so the closing uses it.
     overridePendingTransition(0, R.anim.menu_exit);
 }

 public void onClick(View v) {
  int id = v.getId();
  switch(id){

  }
 }

 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // Must precede setContentView, as must the fullscreen flag set below.
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
     setContentView(R.layout.activity_album_list);
     height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
     
     WindowManager.LayoutParams wl = getWindow().getAttributes();
     wl.width = WindowManager.LayoutParams.MATCH_PARENT;
     wl.gravity = Gravity.BOTTOM;
     // Integer math multiplies before dividing: a 1920-pixel display gives 13440 / 9 = 1493.
     wl.height = height * 7/9;
     getWindow().setAttributes(wl);
     
     // Defaults to 0 when the extra is missing.
     index = getIntent().getIntExtra("index", 0);
     Log.i("ZZZ", ""+index);
     // The same list object as AlbumActivity's static field, so both screens see the same albums.
     albums = AlbumActivity.albums;
     listView = (ListView)findViewById(R.id.album_list_lv);
     adapter = new MoreAlbumAdapter(this, albums, index);
     listView.setAdapter(adapter);
 }

}
