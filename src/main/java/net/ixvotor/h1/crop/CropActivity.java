package net.ixvotor.h1.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.ixvotor.h1.R;

/**
 * Crop screen started by ImageCropper. It shows the source picture; done saves the centre square
 * of it, as a JPEG, to the output Uri and answers RESULT_OK with that Uri, cancel answers
 * RESULT_CANCELED. A source that can't be read (missing, not a picture, or too large for memory)
 * closes the screen at once with result code 404.
 */
public class CropActivity extends Activity implements View.OnClickListener {

	private Uri output;
	private Bitmap source;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop__activity_crop);
		// Read before the source, so saveCentreSquare has it whenever the buttons are wired.
		output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		source = readSource(getIntent().getData());
		// Returns before the buttons are wired, so done never runs without a source.
		if (source == null) {
			setResult(ImageCropper.RESULT_ERROR);
			finish();
			return;
		}
		((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	private Bitmap readSource(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			// A plain file path (no scheme, as the photo preview hands on) is read as a file.
			InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
					: getContentResolver().openInputStream(uri);
			try {
				// decodeStream returns null for data that is not a picture, which onCreate treats
				// as a failure.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_done:
			saveCentreSquare();
			break;
		case R.id.btn_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}

	/**
	 * Crops the largest square around the middle, e.g. 800 x 600 gives the 600 x 600 square from
	 * x = 100. A failed write answers 404 as well.
	 */
	private void saveCentreSquare() {
		int side = Math.min(source.getWidth(), source.getHeight());
		// Offsets halve the spare width or height; an odd spare, e.g. 801 x 600, leaves 100 pixels
		// on the left and 101 on the right.
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
				(source.getHeight() - side) / 2, side, side);
		try {
			OutputStream out = getContentResolver().openOutputStream(output);
			try {
				// JPEG quality 90 of 100.
				square.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setResult(ImageCropper.RESULT_ERROR);
			finish();
			return;
		}
		Intent result = new Intent();
		// The output Uri is echoed back so ImageCropper.getOutput can read it.
		result.putExtra(MediaStore.EXTRA_OUTPUT, output);
		setResult(RESULT_OK, result);
		finish();
	}
}
