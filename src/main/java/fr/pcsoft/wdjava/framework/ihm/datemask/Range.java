/*
 * Holds a start offset for a DateMaskEditor plus two integers fixed by the constructor; only the
 * start can change afterwards.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

class Range {

	/**
	 * Stays 0 until setStart is called, because the constructor never sets it.
	 */
	private int current = 0;
	private int max = 15;
	private int min = 0;
	final DateMaskEditor editor;

	public Range(DateMaskEditor owner, String v, int c, int m, int mx) {
		this.editor = owner;
		max = m;
		min = mx;
	}

	public int getType() {
		return this.max;
	}

	public int getStart() {
		return this.current;
	}

	public int getLength() {
		return this.min;
	}

	public void setStart(int current) {
		this.current = current;
	}
}
