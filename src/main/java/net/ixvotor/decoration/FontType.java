/*
 * Holds one font choice: FontTypeParser fills id, src, srcOn, tag, type, url and size from JSON,
 * and DecorationItem keeps a reference to it through setItem.
 */
package net.ixvotor.decoration;

/**
 * Font entry built by FontTypeParser. status is never set by that parser and stays 0 until setStatus
 * is called.
 */
public final class FontType{

	private String src, type, url, tag, srcOn;
	private int status, id;
	private float size;

	public FontType(){
		
	}
	
	public final String getSrcOn(){
		return srcOn;
	}

	public final void setSize(float size){
		this.size = size;
	}

	public final void setId(int id){
		this.id = id;
	}
	
	public final void setSrcOn(String srcOn){
		this.srcOn = srcOn;
	}

	public final int getStatus(){
		return status;
	}

	public final void setStatus(int status){
		this.status = status;
	}

	public final void setTag(String tag){
		this.tag = tag;
	}

	public final String getTag(){
		return tag;
	}

	public final void setType(String type){
		this.type = type;
	}

	public final String getType(){
		return type;
	}

	public final void setSrc(String src){		
		this.src = src;
	}

	public final String getSrc(){
		return src;
	}

	public final void setUrl(String url){
		this.url = url;
	}

	/**
	 * Returns the url field; no separate name is stored, so setUrl is what sets the value this
	 * returns.
	 */
	public final String getName(){
		return url;
	}

	public final float getSize(){
		return size;
	}

}
