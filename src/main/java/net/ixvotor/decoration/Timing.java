package net.ixvotor.decoration;

/**
 * Times are stored exactly as given, and nothing keeps endTime at or after startTime. Unset
 * numbers are 0 and label is null.
 */
public final class Timing {
	private int sequence;
	private long startTime, endTime;
	private String label;

	public Timing() {

	}

	public final int getSequence() {
		return sequence;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setLabel(String label) {
		this.label = label;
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

	public final String getLabel() {
		return label;
	}

}
