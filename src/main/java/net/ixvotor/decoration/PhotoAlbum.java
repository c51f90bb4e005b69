package net.ixvotor.decoration;

import java.util.List;

/**
 * state starts at 0; items is null until assigned.
 */
public final class PhotoAlbum{
	public String name;
	public List items;
	public int state;
	
	public PhotoAlbum(){
		state = 0;
	}
}
