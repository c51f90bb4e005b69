/*
 * Describes one decoration image by source, tag, alternate source, scale and alignment, plus
 * public visibility and full-screen flags. InputGroup fills it from JSON and DecorationSlot holds
 * one.
 */
package net.ixvotor.decoration;

public class Decoration{
	private String src, tag, ssrc;

	private float scale;
	private int align;
	
	public boolean visible;
	public int fullScreen;

	/**
	 * These defaults stand whenever an InputGroup JSON entry lacks align or scale.
	 */
	public Decoration(){
		align = 3;
		scale = 0.4f;
		visible = false;
		fullScreen = 0;
	}

	public final String getSsrc() {
		return ssrc;
	}
	
	public void setScale(float scale){
		this.scale = scale;
	}
	
	public void setAlign(int align){
		this.align = align;
	}
	
	public final void setSsrc(String ssrc) {
		this.ssrc = ssrc;
	}

	public String getSrc(){
		return src;
	}

	public void setSrc(String src){
		this.src = src;
	}
	
	public int getAlign(){
		return align;
	}
	
	public void setTag(String tag){
		this.tag = tag;
	}

	public float getScale() {
		return scale;
	}

	public String getTag() {
		return tag;
	}
}
