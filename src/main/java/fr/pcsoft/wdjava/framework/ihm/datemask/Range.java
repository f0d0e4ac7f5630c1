package fr.pcsoft.wdjava.framework.ihm.datemask;

class Range {

	private int current = 0;
	private int max = 15;
	private int min = 0;
	final DateMaskEditor editor;

	public Range(DateMaskEditor owner, String v, int c, int m, int mx) {
		this.editor = owner;
		max = m;
		min = mx;
	}

	public int getMax() {
		return this.max;
	}

	public int getCurrent() {
		return this.current;
	}

	public int getMin() {
		return this.min;
	}

	public void setCurrent(int current) {
		this.current = current;
	}
}
