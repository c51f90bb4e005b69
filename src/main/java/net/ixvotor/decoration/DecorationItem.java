/*
 * Models a text decoration placed over an image. ItemParser fills its layout from JSON, then
 * setText trims input to a character limit chosen by the tag's pattern family, and setTypeface
 * changes the font only while the item is unlocked. patternTypeOf sorts tags into circular (1),
 * stripe (2) or other (3) families, so setText and getPatternType both depend on the tag being set
 * first. copy produces a separate item for editing, while the Typeface and FontType references are
 * shared with the source.
 */
package net.ixvotor.decoration;

import android.graphics.Typeface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps its own src, tag, scale and align. The overridden accessors read these copies, not the
 * fields in Decoration.
 */
public final class DecorationItem extends Decoration{
	
	private String src, tag, colorHex;
	private float scale;
	private int textSize, offsetX, offsetY, align, charCount, image_width, image_height;
	private int reserved;
	private boolean ssrc;
	
	private FontType item;
	private Typeface typeface;
	
	private String text;
	
	/**
	 * While true, setTypeface ignores new values; no other setter checks this flag.
	 */
	private boolean locked;
	
	/**
	 * offsetX and offsetY default to 58 and charCount to 1; ItemParser overrides them only when
	 * its JSON has the matching keys.
	 */
	public DecorationItem(){
		align = 3;
		scale = 0.4f;
		ssrc = false;
		colorHex = "#000000";
		offsetX = 58;
		offsetY = 58;
		charCount = 1;
		text = "";
		locked = false;
	}
	
	/**
	 * Returns 1 when tag equals a circular name, 2 for a stripe name or ic_transparent, and 3
	 * otherwise. A null tag also gives 3, since equals on a non-null string never matches null.
	 * Example: "ic_stripe3" matches nothing in the first loop and sets 2 in the second.
	 */
	public static int patternTypeOf(final String tag){
		int patternType = 3;
		
		String[] circulars = new String[]{
			"ic_circular1",
			"ic_circular2",
			"ic_circular3",
			"ic_circular4",
			"ic_circular5"
		};
		
		String[] stripes = new String[]{
			"ic_stripe1",
			"ic_stripe2",
			"ic_stripe3",
			"ic_stripe4",
			"ic_stripe5",
			"ic_transparent"
		};
		
		for(String s : circulars){
			if(s.equals(tag)){
				patternType = 1;
			}
		}
		
		for(String s : stripes){
			if(s.equals(tag)){
				patternType = 2;
			}
		}
		
		return patternType;
	}
	
	@Override
	public final void setScale(float scale){
		this.scale = scale;
	}
	
	@Override
	public final void setAlign(int align){
		this.align = align;
	}
	
	/**
	 * A locked item drops the new typeface silently, so a caller that must change the font calls
	 * unlock first.
	 */
	public final void setTypeface(Typeface typeface){
		if(!locked){
			this.typeface = typeface;
		}
	}
	
	public final void setItem(FontType item){
		this.item = item;
	}
	
	@Override
	public final String getSrc(){
		return src;
	}
	
	public final void setOffsetX(int offsetX){
		this.offsetX = offsetX;
	}
	
	@Override
	public final void setSrc(String src){
		this.src = src;
	}
	
	@Override
	public final int getAlign(){
		return align;
	}
	
	public final void setOffsetY(int offsetY){
		this.offsetY = offsetY;
	}
	
	@Override
	public final void setTag(String tag){
		this.tag = tag;
	}

	@Override
	public final float getScale() {
		return scale;
	}
	
	public final void setWidth(int width){
		image_width = width;
	}
	
	public final void setColor(String hex){
		this.colorHex = hex;
	}

	@Override
	public final String getTag() {
		return tag;
	}
	
	public final void setHeight(int height){
		image_height = height;
	}
	
	/**
	 * Reads tag at call time, so set the tag before the text; a later tag change does not re-trim.
	 * A null text throws NullPointerException on length().
	 */
	public final void setText(String text){
		int countRemain = text.length();
		int countExpect = charCount;
		
		if(patternTypeOf(tag) == 2){
			// stripe patterns keep the whole text
			countExpect = text.length();
		} else {
			// alpha-numeric text of two or more characters is cut to two characters
			final String RE_TARGET = "^[A-Za-z0-9]+$";
			Pattern p = Pattern.compile(RE_TARGET);

			Matcher m = p.matcher(text);
			// The pattern is anchored at both ends, so find() succeeds only when every character
			// is an ASCII letter or digit; an empty string fails it.
			if(m.find()){
				if(text.length() >= 2){
					// This replaces charCount even when charCount is larger, so charCount 5 with
					// "ABCDEF" yields "AB".
					countExpect = 2;
				}
			}
		}
		
		// Example with a circular tag and charCount 1: "AB12" becomes "AB", and "a-b" fails the
		// pattern and becomes "a". Text no longer than the limit is kept whole.
		this.text = countRemain > countExpect ? text.substring(0, countExpect) : text;
	}
	
	/**
	 * locked is not carried over, so the copy starts unlocked.
	 */
	public final DecorationItem copy(){
		DecorationItem nodeCopied = new DecorationItem();
		
		nodeCopied.src = this.src;
		nodeCopied.ssrc = this.ssrc;
		// setSsrc stores into the Decoration field. Besides visible and fullScreen, it is the only
		// inherited field that copy carries over.
		nodeCopied.setSsrc(this.getSsrc());
		nodeCopied.visible = this.visible;
		nodeCopied.fullScreen = this.fullScreen;
		nodeCopied.tag = this.tag;
		nodeCopied.align = this.align;
		nodeCopied.reserved = this.reserved;

		nodeCopied.scale = this.scale;
		
		nodeCopied.colorHex = this.colorHex;
		nodeCopied.textSize = this.textSize;
		
		nodeCopied.offsetX = this.offsetX;
		nodeCopied.offsetY = this.offsetY;
		
		nodeCopied.charCount = this.charCount;
		nodeCopied.image_width = this.image_width;
		nodeCopied.image_height = this.image_height;
		
		nodeCopied.typeface = this.typeface;
		
		nodeCopied.text = this.text;
		
		nodeCopied.item = this.item;
		
		return nodeCopied;
	}
	
	public final void setTextSize(int size){
		this.textSize = size;
	}
	
	public final FontType getItem(){
		return item;
	}
	
	public final void setCharCount(int charCount){
		this.charCount = charCount;
	}
	
	public final String getColor(){
		return colorHex;
	}
	
	/**
	 * Widens the stored int, so the result is always a whole number.
	 */
	public final float getOffsetX(){
		return offsetX;
	}
	
	public final float getOffsetY(){
		return offsetY;
	}
	
	/**
	 * Recomputed from the current tag on every call, not cached.
	 */
	public final int getPatternType(){
		return patternTypeOf(tag);
	}
	
	public final String getText(){
		return text;
	}
	
	public final Typeface getTypeface(){
		return typeface;
	}
	
	public final void lock(){
		this.locked = true;
	}
	
	public final void unlock(){
		this.locked = false;
	}

	/**
	 * The image size read from ItemParser's imagewidth and imageheight keys, or 0 when never set.
	 */
	public final int getOriginalWidth() {
		return image_width;
	}

	public final int getOriginalHeight() {
		return image_height;
	}

	public final float getTextSize() {
		return textSize;
	}
	
}
