/*
 * Holds an integer event type and an arbitrary payload; setValue stores what getData returns, and
 * both start as 0 and null.
 */
package net.ixvotor.decoration;

public final class AppEvent{
	
	private int type;
	private Object value;
	
	public AppEvent(){
		
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setValue(Object value) {
		this.value = value;
	}

	public final Object getData() {
		return value;
	}

}
