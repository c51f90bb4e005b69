/*
 * Shows the image list passed in the "imagelist" intent extra as a grid through ImageGridAdapter.
 * The adapter gets a MaxSelectHandler bound to this activity, and the back and item clicks are
 * handled by separate listener classes that are given the activity.
 */
package net.ixvotor.h1.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.h1.adapter.ImageGridAdapter;
import net.ixvotor.h1.loader.PhotoRepository;

/**
 * 图片墙
 *
 */
public class ImageGridActivity extends Activity {

	GridView gridView;
	ImageGridAdapter mAdapter;
	List images;
	PhotoRepository repository;
	private ImageView backButton;
	/**
	 * Created at field initialization, bound to this activity, and handed to the adapter in
	 * onCreate.
	 */
	Handler handler = new MaxSelectHandler(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        repository = PhotoRepository.getInstance();
        repository.init(getApplicationContext());
        images = (List) getIntent().getSerializableExtra("imagelist");
        gridView = (GridView) findViewById(R.id.grid);
        // A transparent selector hides the default highlight on pressed cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageGridAdapter(this, images, handler);
        gridView.setAdapter(mAdapter);
        
        backButton = (ImageView)findViewById(R.id.bb);
        backButton.setOnClickListener(new ImageGridBackListener(this));
    
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

}
