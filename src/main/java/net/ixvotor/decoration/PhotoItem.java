package net.ixvotor.decoration;

import android.provider.MediaStore;

import java.io.File;
import java.io.Serializable;

public final class PhotoItem implements Serializable{
	
	public String path, id, thumbnailPath;
	public boolean selected;
	
	public PhotoItem(){
		selected = false;
	}
	
	public final String getContentUri(){
		// id (the MediaStore _id) is appended after a separator, so "42" yields the external images URI plus "/42".
		return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + id;
	}
	
}
