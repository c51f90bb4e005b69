/*
 * Public fields for a key, a display name, and normal and selected icons.
 */
package net.ixvotor.decoration;

public final class MediaInfo {
	public String key, iconNormal, displayName, iconSelected;
}
