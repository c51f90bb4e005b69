package net.ixvotor.decoration;

/**
 * Times are stored exactly as given, and nothing keeps endTime at or after startTime. Unset
 * numbers are 0 and imageName is null.
 */
public final class Timing {
	private int resultCode;
	private long startTime, endTime;
	private String imageName;

	public Timing() {

	}

	public final int getResultCode() {
		return resultCode;
	}

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final String getImageName() {
		return imageName;
	}

}
