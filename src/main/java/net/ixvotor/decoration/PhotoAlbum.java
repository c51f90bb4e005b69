package net.ixvotor.decoration;

import java.util.List;

/**
 * photoCount starts at 0; items is null until assigned.
 */
public final class PhotoAlbum{
	public String name;
	public List items;
	public int photoCount;
	
	public PhotoAlbum(){
		photoCount = 0;
	}
}
